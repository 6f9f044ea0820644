/*
 * Connects a ShareTitleBar to its inflated views. bind looks up each required view by id in source
 * through the finder and stores it in the target's fields, casting it where the field type is
 * narrower than View. It also attaches click listeners that forward to the target's handler
 * methods. unbind later clears the seven view fields. The descriptive strings name the field or
 * method each lookup serves and go into the finder's error messages.
 */
package com.valravo.hm.titlebar;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valravo.hm.R;

public class ShareTitleBar$$ViewBinder<T extends ShareTitleBar> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails rather than returning null when an id is missing, so every field set
     * here is non-null once bind returns. target and finder are final because the anonymous
     * listeners below capture them.
     */
    public void bind(final ButterKnife.Finder finder,final  T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flTitleBar, "field 'mTitleBar'");
        target.mTitleBar = view;
        view = finder.findRequiredView(source, R.id.llZoom, "field 'mZoom'");
        target.mZoom = view;
        view = finder.findRequiredView(source, R.id.tvTitleBarTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tvTitleBarTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.btnTitleBarCollect, "field 'mCollect' and method 'onCollectClick'");
        target.mCollect = finder.castView(view, R.id.btnTitleBarCollect, "field 'mCollect'");
        // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself,
        // so a fast double tap reaches onCollectClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCollectClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btnTitleBarShare, "field 'mShare' and method 'onShareClick'");
        target.mShare = finder.castView(view, R.id.btnTitleBarShare, "field 'mShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btnZoomIn, "field 'mZoomIn' and method 'onZoomInClick'");
        target.mZoomIn = finder.castView(view, R.id.btnZoomIn, "field 'mZoomIn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // The zoom handlers take the clicked view; castParam casts it to ImageButton, the
                // parameter type of onZoomInClick.
                target.onZoomInClick((ImageButton) finder.castParam(p0, "doClick", 0, "onZoomInClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.btnZoomOut, "field 'mZoomOut' and method 'onZoomOutClick'");
        target.mZoomOut = finder.castView(view, R.id.btnZoomOut, "field 'mZoomOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onZoomOutClick((ImageButton) finder.castParam(p0, "doClick", 0, "onZoomOutClick", 0));
            }
        });
        // The back button has no field in ShareTitleBar, so only its listener is attached and
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnTitleBarBackword, "method 'onBackwardClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackwardClick();
            }
        });
    }

    /**
     * Only drops the view references; the click listeners stay on the views and still point at
     * target.
     */
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mZoom = null;
        target.mTitle = null;
        target.mCollect = null;
        target.mShare = null;
        target.mZoomIn = null;
        target.mZoomOut = null;
    }
}
