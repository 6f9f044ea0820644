/*
 * Binds seven views of the million-account pager to its fields. It also attaches a debounced click
 * listener to each of two buttons, which calls onBtnAboutClick or onBtnBuyClick on the target.
 * Each lookup uses findRequiredView, so a layout without one of these ids fails at bind time with
 * the description text. unbind nulls the seven fields.
 */
package com.valravo.hm.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class BaiWanShiPanPager$$ViewBinder<T extends com.valravo.hm.pager.BaiWanShiPanPager> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvShipan, "field 'lvShipan'");
    target.lvShipan = finder.castView(view, R.id.lvShipan, "field 'lvShipan'");
    view = finder.findRequiredView(source, R.id.lvRemark, "field 'lvRemark'");
    target.lvRemark = finder.castView(view, R.id.lvRemark, "field 'lvRemark'");
    view = finder.findRequiredView(source, R.id.llLocking, "field 'llLocking'");
    target.llLocking = finder.castView(view, R.id.llLocking, "field 'llLocking'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tvEdition, "field 'tvEdition'");
    target.tvEdition = finder.castView(view, R.id.tvEdition, "field 'tvEdition'");
    // The layout id is spelled bntAboutZhiKu while the field is btnAboutZhiku. The description
    // names both the field and the method because this one view serves both.
    view = finder.findRequiredView(source, R.id.bntAboutZhiKu, "field 'btnAboutZhiku' and method 'onBtnAboutClick'");
    target.btnAboutZhiku = finder.castView(view, R.id.bntAboutZhiKu, "field 'btnAboutZhiku'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap opens
    // the product centre only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnAboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onBtnBuyClick'");
    target.btnBuy = finder.castView(view, R.id.btnBuy, "field 'btnBuy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtnBuyClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lvShipan = null;
    target.lvRemark = null;
    target.llLocking = null;
    target.scrollView = null;
    target.tvEdition = null;
    target.btnAboutZhiku = null;
    target.btnBuy = null;
  }
}
