/*
 * Attaches the six text views of a held-position row holder to views in its layout. It also sets a
 * click listener on the flContent view that calls the holder's openOperatingRecord. unbind nulls
 * the six text fields.
 */
package com.valravo.hm.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class SwordPositionAdapter$ViewHolder$$ViewBinder<T extends SwordPositionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup is required and cast to the field's type, so a missing or mismatched id stops
    // binding with that field's description.
    view = finder.findRequiredView(source, R.id.tvStockName, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.tvStockName, "field 'tvStockName'");
    view = finder.findRequiredView(source, R.id.tvStockCode, "field 'tvStockCode'");
    target.tvStockCode = finder.castView(view, R.id.tvStockCode, "field 'tvStockCode'");
    view = finder.findRequiredView(source, R.id.tvProfitRate, "field 'tvProfitRate'");
    target.tvProfitRate = finder.castView(view, R.id.tvProfitRate, "field 'tvProfitRate'");
    view = finder.findRequiredView(source, R.id.tvAverageBoughtPrice, "field 'tvAverageBoughtPrice'");
    target.tvAverageBoughtPrice = finder.castView(view, R.id.tvAverageBoughtPrice, "field 'tvAverageBoughtPrice'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tvRate, "field 'tvRate'");
    // flContent is looked up only to receive a click listener and is not stored on the holder. Its
    // description names the method it triggers.
    view = finder.findRequiredView(source, R.id.flContent, "method 'openOperatingRecord'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled, so a rapid double tap opens the record screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.openOperatingRecord(
        );
      }
    });
  }

  @Override
  public void unbind(T target) {

    // Only the stored view fields are cleared here.
    target.tvStockName = null;
    target.tvStockCode = null;
    target.tvProfitRate = null;
    target.tvAverageBoughtPrice = null;
    target.tvPrice = null;
    target.tvRate = null;
  }
}
