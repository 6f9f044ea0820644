/*
 * Connects PayActivity to its layout. Four text fields are looked up and assigned, the pay button
 * and the two payment-type rows get click listeners, and the two payment icons are gathered into
 * the imgs list in the order Alipay then UnionPay. unbind nulls the fields and the list but leaves
 * the click listeners on the views.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class PayActivity$$ViewBinder<T extends com.valravo.hm.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvDeadline, "field 'tvDeadline'");
    target.tvDeadline = finder.castView(view, R.id.tvDeadline, "field 'tvDeadline'");
    view = finder.findRequiredView(source, R.id.tvVaildityPeriod, "field 'tvVaildityPeriod'");
    target.tvVaildityPeriod = finder.castView(view, R.id.tvVaildityPeriod, "field 'tvVaildityPeriod'");
    // DebouncingOnClickListener suppresses clicks fired in quick succession, so a double tap on
    // pay calls toPayClick once.
    view = finder.findRequiredView(source, R.id.btnPay, "method 'toPayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPayClick();
      }
    });
    // Both payment rows route to onPayTypeClick with the clicked view, which tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.llAlipay, "method 'onPayTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayTypeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llUnionopay, "method 'onPayTypeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayTypeClick(p0);
      }
    });
    // List order matters: PayActivity indexes imgs with curPay, so index 0 must be the Alipay icon
    // and index 1 the UnionPay icon.
    target.imgs = finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.imgAlipay, "field 'imgs'"), 
        finder.<ImageView>findRequiredView(source, R.id.imgUnionpay, "field 'imgs'"));
  }

  @Override public void unbind(T target) {
    target.tvPrice = null;
    target.tvName = null;
    target.tvDeadline = null;
    target.tvVaildityPeriod = null;
    target.imgs = null;
  }
}
