/*
 * Wires a RecordAdapter.TimeHodler to its header row. tvTime and ivData are found by id and
 * stored, and ivData also gets a debounced listener that calls openDateDialog; unbind nulls both
 * fields.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class RecordAdapter$TimeHodler$$ViewBinder<T extends RecordAdapter.TimeHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The same view serves as both the ivData field and the click target, so one lookup covers
    // both.
    view = finder.findRequiredView(source, R.id.ivData, "field 'ivData' and method 'openDateDialog'");
    target.ivData = finder.castView(view, R.id.ivData, "field 'ivData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openDateDialog();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.ivData = null;
  }
}
