/*
 * Connects an OperatingTitleBar to its layout: the title text view is stored in the bar and
 * debounced clicks on the back button call btnBack. The button is not kept, so unbinding clears
 * only the title field.
 */
package com.valravo.hm.titlebar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class OperatingTitleBar$$ViewBinder<T extends com.valravo.hm.titlebar.OperatingTitleBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btnBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
