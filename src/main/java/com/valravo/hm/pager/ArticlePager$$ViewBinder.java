/*
 * Binds the article pager's pull-to-refresh list: bind finds the required lvArticle view and casts
 * it into the target's field, and unbind sets that field back to null.
 */
package com.valravo.hm.pager;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class ArticlePager$$ViewBinder<T extends com.valravo.hm.pager.ArticlePager> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvArticle, "field 'lvArticle'");
    target.lvArticle = finder.castView(view, R.id.lvArticle, "field 'lvArticle'");
  }

  @Override public void unbind(T target) {
    target.lvArticle = null;
  }
}
