/*
 * Links HistoryStockAdapter.ViewHolder to its row. bind looks up the name, code,
 * recommendation-date and operation text views by id and stores each in the matching holder field.
 * unbind sets all four back to null, and no click handlers are attached for this row.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class HistoryStockAdapter$ViewHolder$$ViewBinder<T extends HistoryStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming its field, if that id is missing from the row view passed as
    // source.
    view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.tvStockName, "field 'tvStockName'");
    view = finder.findRequiredView(source, R.id.tvStockCode, "field 'tvStockCode'");
    target.tvStockCode = finder.castView(view, R.id.tvStockCode, "field 'tvStockCode'");
    view = finder.findRequiredView(source, R.id.tvRecommondDate, "field 'tvRecommondDate'");
    target.tvRecommondDate = finder.castView(view, R.id.tvRecommondDate, "field 'tvRecommondDate'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
  }

  @Override public void unbind(T target) {
    target.tvStockName = null;
    target.tvStockCode = null;
    target.tvRecommondDate = null;
    target.tvOperation = null;
  }
}
