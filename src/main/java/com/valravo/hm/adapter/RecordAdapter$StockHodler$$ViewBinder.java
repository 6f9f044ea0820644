/*
 * Wires a RecordAdapter.StockHodler to a trade-record row. bind finds seven required text views by
 * id, casts and stores them, then puts a debounced click listener on the row container llParent
 * that calls openOperatingRecord. unbind nulls the seven text fields.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class RecordAdapter$StockHodler$$ViewBinder<T extends RecordAdapter.StockHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if the row layout lacks the id, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.tvStockName, "field 'tvStockName'");
    view = finder.findRequiredView(source, R.id.tvStockCode, "field 'tvStockCode'");
    target.tvStockCode = finder.castView(view, R.id.tvStockCode, "field 'tvStockCode'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvOperation, "field 'tvOperation'");
    target.tvOperation = finder.castView(view, R.id.tvOperation, "field 'tvOperation'");
    view = finder.findRequiredView(source, R.id.tvPriceText, "field 'tvPriceText'");
    target.tvPriceText = finder.castView(view, R.id.tvPriceText, "field 'tvPriceText'");
    // llParent is looked up only for its listener and never stored in a field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.llParent, "method 'openOperatingRecord'");
    // The debouncing listener drops repeat taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap opens the record once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openOperatingRecord();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvStockName = null;
    target.tvStockCode = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvOperation = null;
    target.tvPriceText = null;
  }
}
