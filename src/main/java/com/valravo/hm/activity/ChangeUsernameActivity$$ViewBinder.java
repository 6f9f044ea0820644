/*
 * Connects ChangeUsernameActivity to its layout. bind looks up the nickname field and the change
 * button in source, stores the field on the target and routes button clicks to
 * target.changeUsername(). unbind clears the stored field reference.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ChangeUsernameActivity$$ViewBinder<T extends com.valravo.hm.activity.ChangeUsernameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // etNickName stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.etNickName, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.etNickName, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.btnChange, "method 'changeUsername'");
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated clicks into one, so a
    // double tap does not start two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeUsername();
      }
    });
  }

  /**
   * Only the field is cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.etNickName = null;
  }
}
