/*
 * Binds the three views that EmstockPager reads onto its fields by resource id, casting the stack
 * and indicator to their field types, and nulls all three on unbind. findRequiredView fails with
 * the given field description if an id is missing from the layout.
 */
package com.valravo.hm.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class EmstockPager$$ViewBinder<T extends com.valravo.hm.pager.EmstockPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stackView, "field 'stackView'");
    target.stackView = finder.castView(view, R.id.stackView, "field 'stackView'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
  }

  @Override public void unbind(T target) {
    target.stackView = null;
    target.indicator = null;
    target.empty = null;
  }
}
