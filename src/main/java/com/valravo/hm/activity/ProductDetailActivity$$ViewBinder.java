/*
 * Wires the product detail screen's four required views into the activity's fields and attaches
 * click handlers to two of them. The body image calls openBigIMg and the service icon calls
 * openService. unbind sets each of the four fields back to null.
 */
package com.valravo.hm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.ivBody, "field 'ivBody' and method 'openBigIMg'");
        target.ivBody = finder.castView(view, R.id.ivBody, "field 'ivBody'");
        // DebouncingOnClickListener ignores clicks that follow too quickly after a previous one,
        // so a fast double tap opens the big picture only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.openBigIMg();
            }
        });
        view = finder.findRequiredView(source, R.id.llParent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.llParent, "field 'llParent'");
        view = finder.findRequiredView(source, R.id.ivServices, "field 'ivServices' and method 'openService'");
        target.ivServices = finder.castView(view, R.id.ivServices, "field 'ivServices'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.openService();
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.ivHead = null;
        target.ivBody = null;
        target.llParent = null;
        target.ivServices = null;
    }
}
