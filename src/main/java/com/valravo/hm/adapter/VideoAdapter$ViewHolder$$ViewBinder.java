/*
 * Attaches the video row holder's title, duration and logo views to its layout and nulls them on
 * unbind. The holder's field names differ from the layout ids they are bound to.
 */
package com.valravo.hm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class VideoAdapter$ViewHolder$$ViewBinder<T extends VideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // tvTitle is bound to the tvVideoTitle id, and tvDuration to tvVideoDuration. The quoted
    // descriptions use the field names, so errors name the field rather than the id.
    view = finder.findRequiredView(source, R.id.tvVideoTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvVideoTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvVideoDuration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tvVideoDuration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.imgVideoLogo, "field 'imgVideoLogo'");
    target.imgVideoLogo = finder.castView(view, R.id.imgVideoLogo, "field 'imgVideoLogo'");
  }

  @Override
  public void unbind(T target) {

    target.tvTitle = null;
    target.tvDuration = null;
    target.imgVideoLogo = null;
  }
}
