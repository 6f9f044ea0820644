/*
 * Looks up the required view R.id.lvVideo, casts it into the pager's lvVideo field on bind, and
 * sets that field back to null on unbind.
 */
package com.valravo.hm.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class VideoPager$$ViewBinder<T extends VideoPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvVideo, "field 'lvVideo'");
    target.lvVideo = finder.castView(view, R.id.lvVideo, "field 'lvVideo'");
  }

  @Override public void unbind(T target) {
    target.lvVideo = null;
  }
}
