/*
 * Connects YuJianFragment to its layout. bind finds the pager and three tab labels in the source
 * view, stores them in the target's fields, and sends page selections and debounced label clicks
 * to the target's handlers. unbind clears the two view fields. Each lookup is required, so bind
 * fails if the layout lacks any of these ids.
 */
package com.valravo.hm.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.MyViewPage;

public class YuJianFragment$$ViewBinder<T extends com.valravo.hm.fragment.YuJianFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the page-change listener, so the description names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.mvpYujian, "field 'mvpYuJian' and method 'onPagerChanged'");
    target.mvpYuJian = finder.castView(view, R.id.mvpYujian, "field 'mvpYuJian'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
      @Override public void onPageScrollStateChanged(int state) {
      }
      // Only a completed page selection reaches the target; scroll offsets and scroll-state
      // changes are ignored.
      @Override public void onPageSelected(int position) {
        target.onPagerChanged(position);
      }
    });
    view = finder.findRequiredView(source, R.id.tvYuJianYuLan, "method 'onYuJianYuLanClick'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap switches pages
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onYuJianYuLanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaiWanShiPan, "method 'onBaiWanShiPanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaiWanShiPanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvOperatingRecod, "method 'onOperatingRecodClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOperatingRecodClick();
      }
    });
    // Label order here must match the pager's page order, because onPagerChanged indexes tvs by
    // page position.
    target.tvs = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tvYuJianYuLan, "field 'tvs'"), 
        finder.<TextView>findRequiredView(source, R.id.tvBaiWanShiPan, "field 'tvs'"), 
        finder.<TextView>findRequiredView(source, R.id.tvOperatingRecod, "field 'tvs'"));
  }

  /**
   * Only the two fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mvpYuJian = null;
    target.tvs = null;
  }
}
