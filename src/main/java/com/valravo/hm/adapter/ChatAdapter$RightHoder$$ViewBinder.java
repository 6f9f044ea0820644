/*
 * Wires ChatAdapter.RightHoder to a sent-message row: five required views become fields, and
 * btnError and ivContent also get debounced clicks that call resend and openBigPicture. unbind
 * nulls all five fields. The local variable view is reused, so each listener must be attached
 * before the next lookup overwrites it.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ChatAdapter$RightHoder$$ViewBinder<T extends com.valravo.hm.adapter.ChatAdapter.RightHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvChatContent, "field 'tvChatContent'");
    target.tvChatContent = finder.castView(view, R.id.tvChatContent, "field 'tvChatContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    // btnError is both a bound field and the resend trigger.
    view = finder.findRequiredView(source, R.id.btnError, "field 'btnError' and method 'resend'");
    target.btnError = finder.castView(view, R.id.btnError, "field 'btnError'");
    // The debouncing listener ignores taps that follow too closely, so a double tap on btnError
    // calls resend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.resend();
      }
    });
    // A tap on ivContent opens the picture; as in the received row, one lookup feeds both the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.ivContent, "field 'ivContent' and method 'openBigPicture'");
    target.ivContent = finder.castView(view, R.id.ivContent, "field 'ivContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.openBigPicture();
      }
    });
  }

  /**
   * The listeners stay on the views after unbind; only the holder's references to the views are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.tvChatContent = null;
    target.tvTime = null;
    target.ivHead = null;
    target.btnError = null;
    target.ivContent = null;
  }
}
