/*
 * Wires a RecommendStockAdapter.ViewHolder to its row. bind finds seven required views by id,
 * casts each to its field's type and stores it; unbind sets the same seven fields back to null. No
 * click listeners are attached.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class RecommendStockAdapter$ViewHolder$$ViewBinder<T extends RecommendStockAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws at bind time with the quoted field name in the message, and a view of
    // the wrong type fails in castView.
    view = finder.findRequiredView(source, R.id.tvStock, "field 'tvStock'");
    target.tvStock = finder.castView(view, R.id.tvStock, "field 'tvStock'");
    view = finder.findRequiredView(source, R.id.tvRecommendDate, "field 'tvRecommendDate'");
    target.tvRecommendDate = finder.castView(view, R.id.tvRecommendDate, "field 'tvRecommendDate'");
    view = finder.findRequiredView(source, R.id.tvStockIncrease, "field 'tvStockIncrease'");
    target.tvStockIncrease = finder.castView(view, R.id.tvStockIncrease, "field 'tvStockIncrease'");
    view = finder.findRequiredView(source, R.id.tvStockPrice, "field 'tvStockPrice'");
    target.tvStockPrice = finder.castView(view, R.id.tvStockPrice, "field 'tvStockPrice'");
    view = finder.findRequiredView(source, R.id.tvRecommendReason, "field 'tvRecommendReason'");
    target.tvRecommendReason = finder.castView(view, R.id.tvRecommendReason, "field 'tvRecommendReason'");
    view = finder.findRequiredView(source, R.id.llIncrease, "field 'llIncrease'");
    target.llIncrease = finder.castView(view, R.id.llIncrease, "field 'llIncrease'");
    // The view with id llLock is stored in the field flLock and cast to that field's FrameLayout
    // type, so the layout must use a FrameLayout for that id.
    view = finder.findRequiredView(source, R.id.llLock, "field 'flLock'");
    target.flLock = finder.castView(view, R.id.llLock, "field 'flLock'");
  }

  @Override public void unbind(T target) {
    target.tvStock = null;
    target.tvRecommendDate = null;
    target.tvStockIncrease = null;
    target.tvStockPrice = null;
    target.tvRecommendReason = null;
    target.llIncrease = null;
    target.flLock = null;
  }
}
