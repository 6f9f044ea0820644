/*
 * Wires a PurchasedHodler to its row view. bind fills the four text fields from views found by id
 * and sends taps on btnIncrease and on the row container flParent to goProductDetail, each through
 * a debounced listener. unbind nulls only the text fields, because neither clickable view is kept
 * as a field.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ProductCentreAdapter$PurchasedHodler$$ViewBinder<T extends ProductCentreAdapter.PurchasedHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, and castView fails if the view is not the
    // field's type.
    view = finder.findRequiredView(source, R.id.tvDeadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tvDeadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvVaildityPeriod, "field 'tvVaildityPeriod'");
    target.tvVaildityPeriod = finder.castView(view, R.id.tvVaildityPeriod, "field 'tvVaildityPeriod'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btnIncrease, "method 'goProductDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goProductDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.flParent, "method 'goProductDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goProductDetail();
      }
    });
  }

  /**
   * The click listeners set in bind stay on their views; only the field references are dropped
   * here.
   */
  @Override public void unbind(T target) {
    target.tvDeadline = null;
    target.tvPrice = null;
    target.tvVaildityPeriod = null;
    target.tvName = null;
  }
}
