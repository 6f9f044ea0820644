/*
 * Binds an AllStockAdapter row holder to its view: bind looks up the two required TextViews by id
 * inside source and stores them in the holder's fields, and unbind clears those same fields.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class AllStockAdapter$ViewHolder$$ViewBinder<T extends com.valravo.hm.adapter.AllStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is not found in source, so the
    // row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.tvStockName, "field 'tvStockName'");
    view = finder.findRequiredView(source, R.id.tvStockCode, "field 'tvStockCode'");
    target.tvStockCode = finder.castView(view, R.id.tvStockCode, "field 'tvStockCode'");
  }

  @Override public void unbind(T target) {
    target.tvStockName = null;
    target.tvStockCode = null;
  }
}
