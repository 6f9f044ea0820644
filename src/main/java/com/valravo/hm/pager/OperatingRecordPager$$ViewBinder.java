/*
 * Connects OperatingRecordPager to its inflated layout: bind looks up each view by id, stores it
 * in the pager's fields and hooks the three sort headers to the pager's click handlers, while
 * unbind clears the same fields. The three headers are looked up twice, once for their own fields
 * and once for the llSorters array, so both refer to the same views.
 */
package com.valravo.hm.pager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class OperatingRecordPager$$ViewBinder<T extends OperatingRecordPager>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is not in the layout, so every field set
    // here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.lvHistory, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, R.id.lvHistory, "field 'lvHistory'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.bgShadow, "field 'bgShadow'");
    target.bgShadow = view;
    view = finder.findRequiredView(source, R.id.llDate, "field 'llDate' and method 'sortByDate'");
    target.llDate = finder.castView(view, R.id.llDate, "field 'llDate'");
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, then
    // passes the clicked view on to the pager's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sortByDate(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llCode, "field 'llCode' and method 'sortByCode'");
    target.llCode = finder.castView(view, R.id.llCode, "field 'llCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sortByCode(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llDirection, "field 'llDirection' and method 'sortByDirection'");
    target.llDirection = finder.castView(view, R.id.llDirection, "field 'llDirection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sortByDirection(p0);
        }
      });
    // The array order is date, code, direction, which matches the id order in the field's @Bind
    // annotation.
    target.llSorters = ButterKnife.Finder.arrayOf(
        finder.<LinearLayout>findRequiredView(source, R.id.llDate, "field 'llSorters'"),
        finder.<LinearLayout>findRequiredView(source, R.id.llCode, "field 'llSorters'"),
        finder.<LinearLayout>findRequiredView(source, R.id.llDirection, "field 'llSorters'")
    );
  }

  @Override public void unbind(T target) {
    target.lvHistory = null;
    target.tvTip = null;
    target.bgShadow = null;
    target.llDate = null;
    target.llCode = null;
    target.llDirection = null;
    target.llSorters = null;
  }
}
