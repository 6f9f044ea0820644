/*
 * Attaches the time row holder's one text view to the tvTime view of its layout, and nulls it
 * again on unbind, using the same required lookup and cast as the stock row binder.
 */
package com.valravo.hm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class SingleRecordAdapter$TimeHodler$$ViewBinder<T extends SingleRecordAdapter.TimeHodler> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {

    target.tvTime = null;
  }
}
