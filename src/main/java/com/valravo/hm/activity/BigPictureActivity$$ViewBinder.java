/*
 * ButterKnife binder for BigPictureActivity: bind looks up the required imageView, which fails if
 * the layout lacks it, casts it to the field's PhotoView type, and unbind sets the field back to
 * null.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;
import com.valravo.popclient.widget.photoView.PhotoView;

public class BigPictureActivity$$ViewBinder<T extends com.valravo.hm.activity.BigPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
