/*
 * Binds ForgetPwdActivity's four ClearEditText fields and its two click targets by id via
 * ButterKnife; each lookup throws with the quoted description if the id is missing. The two
 * buttons get listeners only, so unbind clears just the four text fields.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;
import com.valravo.hm.widget.ClearEditText;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.etPasswordTwo, "field 'etPasswordTwo'");
    target.etPasswordTwo = finder.castView(view, R.id.etPasswordTwo, "field 'etPasswordTwo'");
    view = finder.findRequiredView(source, R.id.tvGetSMS, "method 'getSMS'");
    // The debouncing listener drops rapid repeat taps, so one tap sends a single SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView so getSMS can change that button's text and
        // enabled state.
        target.getSMS(finder.<TextView>castParam(p0, "doClick", 0, "getSMS", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etUserName = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordTwo = null;
  }
}
