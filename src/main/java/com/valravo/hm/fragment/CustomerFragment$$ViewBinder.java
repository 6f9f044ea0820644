package com.valravo.hm.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

/**
 * Generated binder: looks up each annotated view, assigns it to its field, and wires click
 * handlers to the fragment methods.
 */
public class CustomerFragment$$ViewBinder<T extends CustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout; the string names the
    // field and method for that error.
    view = finder.findRequiredView(source, R.id.btnAddImage, "field 'btnAddImage' and method 'selectImg'");
    target.btnAddImage = finder.castView(view, R.id.btnAddImage, "field 'btnAddImage'");
    // DebouncingOnClickListener ignores further clicks during the same frame, so a double tap
    // cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectImg();
      }
    });
    view = finder.findRequiredView(source, R.id.btnExpression, "field 'btnExpression' and method 'expressionClick'");
    target.btnExpression = finder.castView(view, R.id.btnExpression, "field 'btnExpression'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.expressionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'sendMessage'");
    target.btnSend = finder.castView(view, R.id.btnSend, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.sendMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.llExpression, "field 'llExpression'");
    target.llExpression = finder.castView(view, R.id.llExpression, "field 'llExpression'");
    view = finder.findRequiredView(source, R.id.gvExpression, "field 'gvExpression' and method 'expressionItemClick'");
    target.gvExpression = finder.castView(view, R.id.gvExpression, "field 'gvExpression'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.expressionItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUnreadMsg, "field 'tvUnreadMsg'");
    target.tvUnreadMsg = finder.castView(view, R.id.tvUnreadMsg, "field 'tvUnreadMsg'");
    view = finder.findRequiredView(source, R.id.etMsg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.etMsg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.rlChatFragment, "field 'rlChatFragment'");
    target.rlChatFragment = finder.castView(view, R.id.rlChatFragment, "field 'rlChatFragment'");
    view = finder.findRequiredView(source, R.id.lvChatContent, "field 'lvChatContent'");
    target.lvChatContent = finder.castView(view, R.id.lvChatContent, "field 'lvChatContent'");
  }

  /**
   * Clears every bound view so the fragment does not hold views after its view is destroyed;
   * handlers must not touch these fields after this point.
   */
  @Override public void unbind(T target) {
    target.btnAddImage = null;
    target.btnExpression = null;
    target.btnSend = null;
    target.llExpression = null;
    target.gvExpression = null;
    target.tvUnreadMsg = null;
    target.etMsg = null;
    target.rlChatFragment = null;
    target.lvChatContent = null;
  }
}
