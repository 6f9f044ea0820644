/*
 * Binds four views of the second million-account pager to fields and wires two buttons that have
 * no fields. Each button gets a debounced listener that calls onBtnAboutClick or onBtnBuyClick.
 * unbind clears only the four fields.
 */
package com.valravo.hm.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class BaiWanShiPanPagerII$$ViewBinder<T extends com.valravo.hm.pager.BaiWanShiPanPagerII> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvShipan, "field 'lvShipan'");
    target.lvShipan = finder.castView(view, R.id.lvShipan, "field 'lvShipan'");
    view = finder.findRequiredView(source, R.id.llLocking, "field 'llLocking'");
    target.llLocking = finder.castView(view, R.id.llLocking, "field 'llLocking'");
    view = finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.ivLoading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rlLoading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rlLoading, "field 'rlLoading'");
    // This button is looked up only to attach its click handler, so the description names just the
    // method. A layout without this id still fails at bind time.
    view = finder.findRequiredView(source, R.id.bntAboutZhiKu, "method 'onBtnAboutClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnAboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'onBtnBuyClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnBuyClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvShipan = null;
    target.llLocking = null;
    target.ivLoading = null;
    target.rlLoading = null;
  }
}
