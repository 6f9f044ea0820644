/*
 * Binds the notification list view into NotificationActivity.lvNotification and clears that field
 * again on unbind; if the id is missing from the layout, binding throws.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valravo.hm.R;

public class NotificationActivity$$ViewBinder<T extends com.valravo.hm.activity.NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvNotification, "field 'lvNotification'");
    target.lvNotification = finder.castView(view, R.id.lvNotification, "field 'lvNotification'");
  }

  @Override public void unbind(T target) {
    target.lvNotification = null;
  }
}
