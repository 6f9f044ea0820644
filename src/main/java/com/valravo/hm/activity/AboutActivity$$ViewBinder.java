/*
 * ButterKnife binder for AboutActivity: bind looks up tvVersion in the source, which fails if the
 * layout lacks it, casts it into the activity's field, and unbind clears that field again.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class AboutActivity$$ViewBinder<T extends com.valravo.hm.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
  }
}
