/*
 * Attaches the stock-trade row holder's five text views to views in the row layout, then clears
 * them when the row is released. bind must run before the holder's bindData uses any of these
 * fields.
 */
package com.valravo.hm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class SingleRecordAdapter$StockHodler$$ViewBinder<T extends SingleRecordAdapter.StockHodler> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails, quoting the field description, if the id is not in the layout.
    // castView fails if the view does not match the field's type, so a layout mismatch shows up
    // here rather than later in bindData.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvPriceText, "field 'tvPriceText'");
    target.tvPriceText = finder.castView(view, R.id.tvPriceText, "field 'tvPriceText'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
  }

  @Override
  public void unbind(T target) {

    // Nulling every field means the holder no longer holds references to the released row's views.
    target.tvTime = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvPriceText = null;
    target.tvOperation = null;
  }
}
