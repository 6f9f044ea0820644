/*
 * Connects a BackTitleBar to its layout: it looks up the title text view and the back button by
 * id, stores the text view in the bar, and sends debounced back-button clicks to btnBack. The
 * button is not stored, so unbinding clears only the title field.
 */
package com.valravo.hm.titlebar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class BackTitleBar$$ViewBinder<T extends com.valravo.hm.titlebar.BackTitleBar> implements ButterKnife.ViewBinder<T> {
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
