/*
 * Connects a CommonTitleBar to its layout: it stores the title and forward text views in the bar,
 * and sends debounced clicks on the forward text to onForwardClick and on the back control to
 * onBackwardClick. A single lookup of the forward view serves both as the field and as the click
 * target. Unbinding clears only the two fields.
 */
package com.valravo.hm.titlebar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class CommonTitleBar$$ViewBinder<T extends com.valravo.hm.titlebar.CommonTitleBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitleBarTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tvTitleBarTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tvTitleBarForward, "field 'mForword' and method 'onForwardClick'");
    target.mForword = finder.castView(view, R.id.tvTitleBarForward, "field 'mForword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onForwardClick();
      }
    });
    // The back control is looked up only for its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.btnTitleBarBackword, "method 'onBackwardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackwardClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mForword = null;
  }
}
