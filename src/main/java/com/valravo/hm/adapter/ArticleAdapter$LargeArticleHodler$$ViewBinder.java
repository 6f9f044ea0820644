/*
 * Wires the large article row the same way. Two required views become fields, the llArticleLarge
 * container gets a debounced click that calls onArticleLargeClick, and gray and black are read
 * into int fields. unbind clears only the two view fields.
 */
package com.valravo.hm.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ArticleAdapter$LargeArticleHodler$$ViewBinder<T extends com.valravo.hm.adapter.ArticleAdapter.LargeArticleHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgArticle, "field 'imgArticle'");
    target.imgArticle = finder.castView(view, R.id.imgArticle, "field 'imgArticle'");
    // The click target is the llArticleLarge container rather than a field view, so it has no
    // field and unbind leaves it out.
    view = finder.findRequiredView(source, R.id.llArticleLarge, "method 'onArticleLargeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onArticleLargeClick();
      }
    });
    Resources res = finder.getContext(source).getResources();
    target.colorGray = res.getColor(R.color.gray);
    target.colorBlack = res.getColor(R.color.black);
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgArticle = null;
  }
}
