/*
 * Connects RegisterActivity's layout to its fields and click handlers. bind looks up four input
 * views by id, casts them and stores them on the target. It then attaches click listeners that
 * forward taps on the SMS label to getSMS and taps on the register button to register. unbind
 * clears only the stored fields.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted description in its message, when the id is
        // absent from source, so every id here must exist in the layout.
        view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
        target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
        view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.etCode, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.etPasswordTwo, "field 'etPasswordTwo'");
        target.etPasswordTwo = finder.castView(view, R.id.etPasswordTwo, "field 'etPasswordTwo'");
        view = finder.findRequiredView(source, R.id.tvGetSMS, "method 'getSMS'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                // The clicked view is cast to TextView and passed in, so getSMS can change that
                // label's text and enabled state.
                target.getSMS(finder.<TextView>castParam(view, "doClick", 0, "getSMS", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.btnRegister, "method 'register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.register();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etUserName = null;
        target.etCode = null;
        target.etPassword = null;
        target.etPasswordTwo = null;

    }
}
