/*
 * Fills GridStockAdapter.ViewHolder's only text field from the row by id in bind, failing if
 * tvStockName is absent, and clears it in unbind.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class GridStockAdapter$ViewHolder$$ViewBinder<T extends GridStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.tvStockName, "field 'tvStockName'");
  }

  @Override public void unbind(T target) {
    target.tvStockName = null;
  }
}
