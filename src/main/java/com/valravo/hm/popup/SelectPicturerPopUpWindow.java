package com.valravo.hm.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valravo.hm.R;

/**
 * 选择头像来源: a full-screen dim window with take photo, pick image and cancel at the bottom; a tap
 * on the dim part or cancel closes it.
 */
public class SelectPicturerPopUpWindow extends PopupWindow {

    public SelectPicturerPopUpWindow(Activity activity, View.OnClickListener takePhotoListener,
                                     View.OnClickListener pickImageListener) {
        // MATCH_PARENT in both directions lets the dim layer cover the screen and catch taps
        // outside the buttons.
        super(LayoutInflater.from(activity).inflate(R.layout.select_picture_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        view.findViewById(R.id.btnTakePhoto).setOnClickListener(takePhotoListener);
        view.findViewById(R.id.btnPickImage).setOnClickListener(pickImageListener);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.btnCancel).setOnClickListener(close);
        // The buttons consume their own taps, so only taps on the dim area reach this listener.
        view.setOnClickListener(close);
        // with a background the back key closes it too
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showFullWindow(View anchor) {
        // The window fills the screen, so the anchor only supplies the window to attach to.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
