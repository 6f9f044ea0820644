/*
 * Binds the collection list and the empty-state layout of CollectActivity by id and clears both
 * fields on unbind; no click handlers are set.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class CollectActivity$$ViewBinder<T extends com.valravo.hm.activity.CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type fails at bind time with a message naming the field.
    view = finder.findRequiredView(source, R.id.lvCollect, "field 'lvCollect'");
    target.lvCollect = finder.castView(view, R.id.lvCollect, "field 'lvCollect'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.lvCollect = null;
    target.noData = null;
  }
}
