/*
 * Connects SettingActivity's layout to its views. It stores the name, phone, head image and
 * cache-size views on the target. It also attaches click listeners that forward taps on six rows
 * and on the head image to the matching open methods. unbind nulls the four stored fields but
 * leaves the listeners on the views.
 */
package com.valravo.hm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        // The single ivHead lookup serves both the field and the listener, and its description
        // names both uses for the failure message.
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'openImageActivity'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        // DebouncingOnClickListener drops further clicks from any such listener until a posted
        // reset runs. This keeps a fast double tap from opening the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.openImageActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.tvFileSize, "field 'tvFileSize'");
        target.tvFileSize = finder.castView(view, R.id.tvFileSize, "field 'tvFileSize'");
        view = finder.findRequiredView(source, R.id.llChangePwd, "method 'openChangePwdActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.openChangePwdActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.llUserName, "method 'openUsernameActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.openUsernameActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.llChangePhone, "method 'openChangePhoneActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.openChangePhoneActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.llAbout, "method 'openAboutActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.openAboutActivity();
            }
        });
        // llHead and ivHead lead to different methods: the row opens the picture-source popup,
        // while the image itself opens the full-size view.
        view = finder.findRequiredView(source, R.id.llHead, "method 'openPictureActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.openPictureActivity();
            }
        });
        // openClearCache does its deletion and recount inside this click callback, on the main
        // thread.
        view = finder.findRequiredView(source, R.id.llClearCache, "method 'openClearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.openClearCache();
            }
        });
    }

    /**
     * The listeners stay attached to their views; only the target's references to the four bound
     * views are cleared.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvPhone = null;
        target.ivHead = null;
        target.tvFileSize = null;
    }
}
