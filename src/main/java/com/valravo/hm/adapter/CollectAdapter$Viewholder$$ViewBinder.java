/*
 * Connects a collect row's views to CollectAdapter.Viewholder. bind looks up the title, date,
 * read-count and image views by id in the row and stores each in the holder's matching field. It
 * also wires the delete button to del() and the row's front area to openArticle(). unbind clears
 * only the four view fields, and the two click listeners stay on their views.
 */
package com.valravo.hm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class CollectAdapter$Viewholder$$ViewBinder<T extends CollectAdapter.Viewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the row, so
    // the layout must contain every id used in this method.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvReadNum, "field 'tvReadNum'");
    target.tvReadNum = finder.castView(view, R.id.tvReadNum, "field 'tvReadNum'");
    view = finder.findRequiredView(source, R.id.imgArticle, "field 'imgArticle'");
    target.imgArticle = finder.castView(view, R.id.imgArticle, "field 'imgArticle'");
    view = finder.findRequiredView(source, R.id.btnDelete, "method 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.del();
      }
    });
    view = finder.findRequiredView(source, R.id.front, "method 'openArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.openArticle();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvReadNum = null;
    target.imgArticle = null;
  }
}
