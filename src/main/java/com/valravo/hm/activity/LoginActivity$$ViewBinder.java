/*
 * Connects the login layout to LoginActivity. bind looks up each required view in the source,
 * stores the button and the two edit fields on the target, and attaches listeners that forward a
 * click on the login button to login, a click on the forgot-password text to btnOpenForgetPwd, and
 * a long press on the logo to openChangeAddress. unbind clears only the three stored fields.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends com.valravo.hm.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife puts in its error when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap on
    // the button does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tvForgetPassword, "method 'btnOpenForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpenForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tvLogo, "method 'openChangeAddress'");
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The returned boolean tells Android whether the long press was consumed.
        return target.openChangeAddress(p0);
      }
    });
  }

  /**
   * The forgot-password text and the logo have no fields, so there is nothing to clear for them;
   * their listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.etUserName = null;
    target.etPassword = null;
  }
}
