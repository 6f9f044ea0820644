/*
 * Fills MyStockAdapter.ViewHolder's stock, price, date, increase and delete-button fields from the
 * row by id. A click on that same button calls deleteStock(). unbind nulls all five fields but
 * leaves the listener attached to the button view.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

/**
 * Binds the stock row's views and routes delete clicks to deleteStock().
 */
public class MyStockAdapter$ViewHolder$$ViewBinder<T extends MyStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tvStock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvIncrease, "field 'tvIncrease'");
    target.tvIncrease = finder.castView(view, R.id.tvIncrease, "field 'tvIncrease'");
    // One lookup serves both the field and the click listener, so the description names both for
    // the error raised when btnDelete is missing.
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'deleteStock'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which limits duplicate delete requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deleteStock();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvStock = null;
    target.tvPrice = null;
    target.tvDate = null;
    target.tvIncrease = null;
    target.btnDelete = null;
  }
}
