/*
 * Binds the PhotoView with id imageView into HeadPictureActivity's field through ButterKnife,
 * throwing with the quoted description if it is missing, and nulls it on unbind.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valravo.hm.R;
import com.valravo.popclient.widget.photoView.PhotoView;

public class HeadPictureActivity$$ViewBinder<T extends HeadPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
