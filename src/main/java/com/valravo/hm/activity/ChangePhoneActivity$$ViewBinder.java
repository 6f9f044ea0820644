/*
 * Binds the phone, code, send-code, tip and submit views of ChangePhoneActivity and wires two
 * click handlers: the send-code text view calls getSMS with itself as argument, and the submit
 * button calls submit. unbind nulls all five fields.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ChangePhoneActivity$$ViewBinder<T extends com.valravo.hm.activity.ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
    // One lookup serves both the field and the listener, so the description names both uses for
    // the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.tvGetSMS, "field 'tvGetSMS' and method 'getSMS'");
    target.tvGetSMS = finder.castView(view, R.id.tvGetSMS, "field 'tvGetSMS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam casts the clicked view to TextView to match getSMS's parameter, failing with a
        // message naming doClick and getSMS if the type differs.
        target.getSMS(
          finder.<android.widget.TextView>castParam(p0, "doClick", 0, "getSMS", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvGetSMS = null;
    target.tvTip = null;
    target.btnSubmit = null;
  }
}
