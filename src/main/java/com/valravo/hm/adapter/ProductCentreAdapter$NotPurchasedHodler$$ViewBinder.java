/*
 * Wires a NotPurchasedHodler to its row view with ButterKnife. bind finds each required view by id
 * and casts it into the holder's field. It also makes both the detail button and the row container
 * call openDetail through debounced click listeners; unbind clears the four view fields.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ProductCentreAdapter$NotPurchasedHodler$$ViewBinder<T extends ProductCentreAdapter.NotPurchasedHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the row layout lacks the id, quoting the description in its
    // message, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.tvDeadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tvDeadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.btnDetail, "field 'btnDetail' and method 'openDetail'");
    target.btnDetail = finder.castView(view, R.id.btnDetail, "field 'btnDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openDetail();
      }
    });
    // flParent gets only a listener and no field, so a tap anywhere on the row does the same as
    // the button.
    view = finder.findRequiredView(source, R.id.flParent, "method 'openDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvDeadline = null;
    target.tvPrice = null;
    target.tvName = null;
    target.btnDetail = null;
  }
}
