/*
 * Binds HistroyPager's views to its fields and attaches its handlers. The period button, state
 * text and two buttons get debouncing click listeners that call the pager's methods, and list row
 * clicks pass only the position to openArticleActivity. unbind nulls the seven fields but does not
 * detach any listener from its view.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class HistroyPager$$ViewBinder<T extends com.valravo.hm.pager.HistroyPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnPeriod, "field 'btnPeriod' and method 'showPeriodWindow'");
    target.btnPeriod = finder.castView(view, R.id.btnPeriod, "field 'btnPeriod'");
    // The debouncing listener ignores rapid repeat clicks and forwards the clicked view to
    // showPeriodWindow.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showPeriodWindow(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState' and method 'showStateWindow'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showStateWindow(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lvHistroy, "field 'lvHistroy' and method 'openArticleActivity'");
    target.lvHistroy = finder.castView(view, R.id.lvHistroy, "field 'lvHistroy'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Of the four callback arguments only the position p2 is passed on; the row view and row
        // id are ignored.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.openArticleActivity(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.llLocking, "field 'llLocking'");
    target.llLocking = finder.castView(view, R.id.llLocking, "field 'llLocking'");
    view = finder.findRequiredView(source, R.id.flState, "field 'flState'");
    target.flState = finder.castView(view, R.id.flState, "field 'flState'");
    view = finder.findRequiredView(source, R.id.bgShadow, "field 'bgShadow'");
    // bgShadow is kept as a plain View, so no cast is needed.
    target.bgShadow = view;
    view = finder.findRequiredView(source, R.id.circle, "field 'circle'");
    target.circle = finder.castView(view, R.id.circle, "field 'circle'");
    // btnBuy and bntAboutZhiKu have no fields; they are looked up only to attach listeners, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btnBuy, "method 'openProductCentre'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openProductCentre();
        }
      });
    view = finder.findRequiredView(source, R.id.bntAboutZhiKu, "method 'openAboutZhiku'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openAboutZhiku();
        }
      });
  }

  @Override public void unbind(T target) {
    target.btnPeriod = null;
    target.tvState = null;
    target.lvHistroy = null;
    target.llLocking = null;
    target.flState = null;
    target.bgShadow = null;
    target.circle = null;
  }
}
