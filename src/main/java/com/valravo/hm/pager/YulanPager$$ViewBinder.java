/*
 * Connects a YulanPager to the views of its inflated layout and later releases them. bind looks up
 * each view by id through the ButterKnife Finder and casts it into the matching field of the
 * target. It also gives the four period layouts click listeners that forward to the pager and
 * collects the same four layouts into one list. unbind clears every field that bind set, so bind
 * must run before the pager touches its views, and any use of them after unbind throws
 * NullPointerException.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class YulanPager$$ViewBinder<T extends YulanPager> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so every id here must exist in the
   * layout. The description string names the field, and for the period layouts also the click
   * method, so a failure points at the binding. castView then casts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTotalProfitRate, "field 'tvTotalProfitRate'");
    target.tvTotalProfitRate = finder.castView(view, R.id.tvTotalProfitRate, "field 'tvTotalProfitRate'");
    view = finder.findRequiredView(source, R.id.tvProfitHoldersCount, "field 'tvProfitHoldersCount'");
    target.tvProfitHoldersCount = finder.castView(view, R.id.tvProfitHoldersCount, "field 'tvProfitHoldersCount'");
    view = finder.findRequiredView(source, R.id.tvLossHoldersCount, "field 'tvLossHoldersCount'");
    target.tvLossHoldersCount = finder.castView(view, R.id.tvLossHoldersCount, "field 'tvLossHoldersCount'");
    view = finder.findRequiredView(source, R.id.tvHoldingProportion, "field 'tvHoldingProportion'");
    target.tvHoldingProportion = finder.castView(view, R.id.tvHoldingProportion, "field 'tvHoldingProportion'");
    view = finder.findRequiredView(source, R.id.tvTotalAssets, "field 'tvTotalAssets'");
    target.tvTotalAssets = finder.castView(view, R.id.tvTotalAssets, "field 'tvTotalAssets'");
    view = finder.findRequiredView(source, R.id.tvHodingProfitRate, "field 'tvHodingProfitRate'");
    target.tvHodingProfitRate = finder.castView(view, R.id.tvHodingProfitRate, "field 'tvHodingProfitRate'");
    view = finder.findRequiredView(source, R.id.tvHodingProfit, "field 'tvHodingProfit'");
    target.tvHodingProfit = finder.castView(view, R.id.tvHodingProfit, "field 'tvHodingProfit'");
    view = finder.findRequiredView(source, R.id.tvMonthlyProfit, "field 'tvMonthlyProfit'");
    target.tvMonthlyProfit = finder.castView(view, R.id.tvMonthlyProfit, "field 'tvMonthlyProfit'");
    view = finder.findRequiredView(source, R.id.tvSeasonProfit, "field 'tvSeasonProfit'");
    target.tvSeasonProfit = finder.castView(view, R.id.tvSeasonProfit, "field 'tvSeasonProfit'");
    view = finder.findRequiredView(source, R.id.tvHalfyearProfit, "field 'tvHalfyearProfit'");
    target.tvHalfyearProfit = finder.castView(view, R.id.tvHalfyearProfit, "field 'tvHalfyearProfit'");
    view = finder.findRequiredView(source, R.id.tvYearProfit, "field 'tvYearProfit'");
    target.tvYearProfit = finder.castView(view, R.id.tvYearProfit, "field 'tvYearProfit'");
    view = finder.findRequiredView(source, R.id.trv, "field 'trv'");
    target.trv = finder.castView(view, R.id.trv, "field 'trv'");
    // Each period layout is stored in its own field and also gets a listener.
    // DebouncingOnClickListener drops a click that follows another within the same main-thread
    // frame and forwards the rest, with the clicked view, to onPeriodSwitchersClick. That method
    // matches the view by reference against llPeriods.
    view = finder.findRequiredView(source, R.id.llMonth, "field 'llMonth' and method 'onPeriodSwitchersClick'");
    target.llMonth = finder.castView(view, R.id.llMonth, "field 'llMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPeriodSwitchersClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSeason, "field 'llSeason' and method 'onPeriodSwitchersClick'");
    target.llSeason = finder.castView(view, R.id.llSeason, "field 'llSeason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPeriodSwitchersClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llHalfyear, "field 'llHalfyear' and method 'onPeriodSwitchersClick'");
    target.llHalfyear = finder.castView(view, R.id.llHalfyear, "field 'llHalfyear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPeriodSwitchersClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llYear, "field 'llYear' and method 'onPeriodSwitchersClick'");
    target.llYear = finder.castView(view, R.id.llYear, "field 'llYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPeriodSwitchersClick(p0);
      }
    });
    // The ring view is looked up like the text fields; it has no click handling.
    view = finder.findRequiredView(source, R.id.cvHoldingProportion, "field 'cvHoldingProportion'");
    target.cvHoldingProportion = finder.castView(view, R.id.cvHoldingProportion, "field 'cvHoldingProportion'");
    // The list order is month, season, half-year, year, and the pager uses a view's position here
    // as its period index for switchPeriod. Reordering these lookups therefore changes which
    // window each layout shows. The elements are the same view instances as the four single fields
    // above.
    target.llPeriods = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.llMonth, "field 'llPeriods'"),
        finder.<LinearLayout>findRequiredView(source, R.id.llSeason, "field 'llPeriods'"),
        finder.<LinearLayout>findRequiredView(source, R.id.llHalfyear, "field 'llPeriods'"),
        finder.<LinearLayout>findRequiredView(source, R.id.llYear, "field 'llPeriods'"));
  }

  /**
   * Only the target's references are dropped; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTotalProfitRate = null;
    target.tvProfitHoldersCount = null;
    target.tvLossHoldersCount = null;
    target.tvHoldingProportion = null;
    target.tvTotalAssets = null;
    target.tvHodingProfitRate = null;
    target.tvHodingProfit = null;
    target.tvMonthlyProfit = null;
    target.tvSeasonProfit = null;
    target.tvHalfyearProfit = null;
    target.tvYearProfit = null;
    target.trv = null;
    target.llMonth = null;
    target.llSeason = null;
    target.llHalfyear = null;
    target.llYear = null;
    target.cvHoldingProportion = null;
    target.llPeriods = null;
  }
}
