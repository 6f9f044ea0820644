/*
 * A loading dialog with a spinning image and an optional title. A title passed to the constructor
 * is shown when the dialog is created. Each start loads the loading animation again and runs it on
 * the image. setTitle changes the visible text directly.
 */
package com.valravo.hm.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.valravo.hm.R;

public class LoadingDialog extends BaseDialog {
    @Bind(R.id.ivLoading) ImageView ivLoading;
    @Bind(R.id.tvTitle) TextView tvTitle;

    /**
     * Kept so that onStart can load the animation resource.
     */
    private Context context;
    private String title;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a null or empty title, the layout's own text stays in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Looks up the image again if binding left the field empty, so the animation still has a
        // target.
        if (null == ivLoading){
            ivLoading = (ImageView) findViewById(R.id.ivLoading);
        }
        // A new animation is loaded on every start, so showing the dialog again restarts the spin.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        ivLoading.startAnimation(animation);
    }

    @Override int getDialogLayoutId() {
        return R.layout.loading_dialog;
    }

    /**
     * Sets the view only and does not update the title field. tvTitle must already be bound, or
     * this call throws.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

}
