/*
 * Binds a TitleHoder to its row by finding the required tvTitle view and storing it in the holder;
 * unbind clears that one field, and no clicks are wired.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class ProductCentreAdapter$TitleHoder$$ViewBinder<T extends ProductCentreAdapter.TitleHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
