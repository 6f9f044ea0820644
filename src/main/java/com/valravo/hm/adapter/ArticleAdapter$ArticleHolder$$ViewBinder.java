/*
 * Wires an ArticleAdapter.ArticleHolder to its row view. bind fetches five required views by id
 * into the holder's fields, attaches a debounced click on the front view that calls onFrontClick,
 * and reads four colors from the context's resources into int fields. unbind nulls only the view
 * fields, so the color ints keep their values.
 */
package com.valravo.hm.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ArticleAdapter$ArticleHolder$$ViewBinder<T extends com.valravo.hm.adapter.ArticleAdapter.ArticleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvReadNum, "field 'tvReadNum'");
    target.tvReadNum = finder.castView(view, R.id.tvReadNum, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.imgArticle, "field 'imgArticle'");
    target.imgArticle = finder.castView(view, R.id.imgArticle, "field 'imgArticle'");
    view = finder.findRequiredView(source, R.id.tvArticleType, "field 'tvArticleType'");
    target.tvArticleType = finder.castView(view, R.id.tvArticleType, "field 'tvArticleType'");
    // The front view is looked up only to receive the listener, so it gets no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.front, "method 'onFrontClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onFrontClick();
      }
    });
    // Colors are resolved on each bind from the resources of source's context, so the holder's
    // bindData can pick gray or black for read state without touching resources itself.
    Resources res = finder.getContext(source).getResources();
    target.colorGray = res.getColor(R.color.gray);
    target.colorBlack = res.getColor(R.color.black);
    target.colorRed = res.getColor(R.color.red);
    target.colorWhite = res.getColor(R.color.white);
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvReadNum = null;
    target.imgArticle = null;
    target.tvArticleType = null;
  }
}
