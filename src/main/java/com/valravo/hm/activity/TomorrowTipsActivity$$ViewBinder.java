/*
 * Copies view references from an inflated layout into the fields of a TomorrowTipsActivity and
 * clears them again. bind looks up each id through the Finder on the given source and casts every
 * view except llTomorrowTips to its field's type. unbind sets the same eight fields back to null,
 * so the two methods must list the same fields.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class TomorrowTipsActivity$$ViewBinder<T extends com.valravo.hm.activity.TomorrowTipsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when an id is absent from source, so a layout lacking any of these ids
   * fails here instead of leaving a null field; the description string names the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTomorrowStock, "field 'tvTomorrowStock'");
    target.tvTomorrowStock = finder.castView(view, R.id.tvTomorrowStock, "field 'tvTomorrowStock'");
    // llTomorrowTips is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.llTomorrowTips, "field 'llTomorrowTips'");
    target.llTomorrowTips = view;
    view = finder.findRequiredView(source, R.id.tvTomorrowTips, "field 'tvTomorrowTips'");
    target.tvTomorrowTips = finder.castView(view, R.id.tvTomorrowTips, "field 'tvTomorrowTips'");
    view = finder.findRequiredView(source, R.id.tvTomorrowStatus, "field 'tvTomorrowStatus'");
    target.tvTomorrowStatus = finder.castView(view, R.id.tvTomorrowStatus, "field 'tvTomorrowStatus'");
    view = finder.findRequiredView(source, R.id.tvTomorrowCondition1, "field 'tvTomorrowCondition1'");
    target.tvTomorrowCondition1 = finder.castView(view, R.id.tvTomorrowCondition1, "field 'tvTomorrowCondition1'");
    view = finder.findRequiredView(source, R.id.tvTomorrowCondition2, "field 'tvTomorrowCondition2'");
    target.tvTomorrowCondition2 = finder.castView(view, R.id.tvTomorrowCondition2, "field 'tvTomorrowCondition2'");
    view = finder.findRequiredView(source, R.id.tvTomorrowConditionLabel1, "field 'tvTomorrowConditionLabel1'");
    target.tvTomorrowConditionLabel1 = finder.castView(view, R.id.tvTomorrowConditionLabel1, "field 'tvTomorrowConditionLabel1'");
    view = finder.findRequiredView(source, R.id.tvTomorrowConditionLabel2, "field 'tvTomorrowConditionLabel2'");
    target.tvTomorrowConditionLabel2 = finder.castView(view, R.id.tvTomorrowConditionLabel2, "field 'tvTomorrowConditionLabel2'");
  }

  /**
   * After this call, reading any of these fields yields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvTomorrowStock = null;
    target.llTomorrowTips = null;
    target.tvTomorrowTips = null;
    target.tvTomorrowStatus = null;
    target.tvTomorrowCondition1 = null;
    target.tvTomorrowCondition2 = null;
    target.tvTomorrowConditionLabel1 = null;
    target.tvTomorrowConditionLabel2 = null;
  }
}
