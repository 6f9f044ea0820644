/*
 * Attaches the eight text views of a trade history row holder to views in the row layout by id,
 * and nulls them all on unbind. Each lookup is required and cast to the field's type, so the
 * layout must contain every listed id with a compatible view.
 */
package com.valravo.hm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class SwordHistoryAdapter$ViewHolder$$ViewBinder<T extends SwordHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Views are looked up and cast one by one in field order. The first missing or mistyped id
    // stops binding with that field's description in the error.
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.tvStockName, "field 'tvStockName'");
    view = finder.findRequiredView(source, R.id.tvStockCode, "field 'tvStockCode'");
    target.tvStockCode = finder.castView(view, R.id.tvStockCode, "field 'tvStockCode'");
    view = finder.findRequiredView(source, R.id.tvDirection, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tvDirection, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvAmount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tvAmount, "field 'tvAmount'");
  }

  @Override
  public void unbind(T target) {

    // Clearing the fields drops the holder's hold on the row's views once the row is no longer
    // bound.
    target.tvDate = null;
    target.tvTime = null;
    target.tvStockName = null;
    target.tvStockCode = null;
    target.tvDirection = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
