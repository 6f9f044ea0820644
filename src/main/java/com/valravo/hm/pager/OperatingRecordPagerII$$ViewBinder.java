/*
 * Binds OperatingRecordPagerII's five required views by id and clears them again in unbind; no
 * click handlers are attached here.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valravo.hm.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OperatingRecordPagerII$$ViewBinder<T extends OperatingRecordPagerII>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvHistory, "field 'lvHistory'");
    target.lvHistory = finder.<PullToRefreshListView>castView(view, R.id.lvHistory, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.ivLoading, "field 'ivLoading'");
    target.ivLoading = finder.<ImageView>castView(view, R.id.ivLoading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rlLoading, "field 'rlLoading'");
    target.rlLoading = finder.<RelativeLayout>castView(view, R.id.rlLoading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // empty and tvTip are stored as plain Views with no cast, so only View methods such as
    // setVisibility can be used on them.
    target.empty = view;
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = view;
  }

  @Override public void unbind(T target) {
    target.lvHistory = null;
    target.ivLoading = null;
    target.rlLoading = null;
    target.empty = null;
    target.tvTip = null;
  }
}
