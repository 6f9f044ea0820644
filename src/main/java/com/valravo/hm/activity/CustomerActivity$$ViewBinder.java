/*
 * Binds CustomerActivity's flContainer frame by id through ButterKnife, failing with the quoted
 * description if it is missing, and nulls the field again on unbind.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class CustomerActivity$$ViewBinder<T extends CustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flContainer, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.flContainer, "field 'flContainer'");
  }

  @Override public void unbind(T target) {
    target.flContainer = null;
  }
}
