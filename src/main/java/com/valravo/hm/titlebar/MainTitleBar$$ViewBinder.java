/*
 * Connects a MainTitleBar to its layout by storing the title text and the menu button in the bar
 * and sending debounced menu-button clicks to menuClick; unbinding clears both fields.
 */
package com.valravo.hm.titlebar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class MainTitleBar$$ViewBinder<T extends com.valravo.hm.titlebar.MainTitleBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // One lookup serves both the btnMenu field and the click handler.
    view = finder.findRequiredView(source, R.id.btnMenu, "field 'btnMenu' and method 'menuClick'");
    target.btnMenu = finder.castView(view, R.id.btnMenu, "field 'btnMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.menuClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnMenu = null;
  }
}
