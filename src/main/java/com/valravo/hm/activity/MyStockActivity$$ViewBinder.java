/*
 * Looks up the list and empty-state views of a MyStockActivity by id and assigns them to its
 * fields in bind, then clears the same fields in unbind so the activity stops holding the views.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valravo.hm.R;
import com.handmark.pulltorefresh.library.PullToRefreshSwipeListView;

public class MyStockActivity$$ViewBinder<T extends com.valravo.hm.activity.MyStockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // both ids.
    view = finder.findRequiredView(source, R.id.lvMyStock, "field 'lvMyStock'");
    target.lvMyStock = finder.castView(view, R.id.lvMyStock, "field 'lvMyStock'");
    view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
    target.noData = finder.castView(view, R.id.noData, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.lvMyStock = null;
    target.noData = null;
  }
}
