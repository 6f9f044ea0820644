/*
 * Fills NotificationAdapter.ViewHolder's head image and its time, type, title, content and toggle
 * text fields from the row by id. It also wires the toggle text tvShow to changeLines(). unbind
 * nulls all six fields, while the click listener stays on the tvShow view.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class NotificationAdapter$ViewHolder$$ViewBinder<T extends NotificationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    // tvShow is looked up once and used as both field and click target, so a missing tvShow fails
    // with a message naming both.
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'changeLines'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not flip the expanded state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.changeLines();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvShow = null;
  }
}
