/*
 * Attaches the remark row holder's remark and date text views to its layout on bind, and nulls
 * them on unbind. Both views are required and cast to their field types.
 */
package com.valravo.hm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class SwordRemarkAdapter$ViewHolder$$ViewBinder<T extends SwordRemarkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A missing id or wrong view type fails here with the quoted field description.
    view = finder.findRequiredView(source, R.id.tvRemark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tvRemark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
  }

  @Override
  public void unbind(T target) {

    target.tvRemark = null;
    target.tvDate = null;
  }
}
