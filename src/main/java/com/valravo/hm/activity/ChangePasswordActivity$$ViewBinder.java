/*
 * Binds the four password text fields of ChangePasswordActivity by view id and sends taps on the
 * change button to its changePwd method. bind must run before the activity reads those fields, and
 * unbind clears them again afterward.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.valravo.hm.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so each
    // id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etOriginalPwd, "field 'etOriginalPwd'");
    target.etOriginalPwd = finder.castView(view, R.id.etOriginalPwd, "field 'etOriginalPwd'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etPasswordTwo, "field 'etPasswordTwo'");
    target.etPasswordTwo = finder.castView(view, R.id.etPasswordTwo, "field 'etPasswordTwo'");
    view = finder.findRequiredView(source, R.id.btnChange, "method 'changePwd'");
    // The button itself is not stored, only its click listener is kept, and the debouncing base
    // ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changePwd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etOriginalPwd = null;
    target.etPassword = null;
    target.etPasswordTwo = null;
  }
}
