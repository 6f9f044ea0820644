/*
 * Wraps View.postOnAnimation, which exists from API 16 (Jelly Bean), in a class marked for that
 * API level.
 */
package com.valravo.popclient.widget.photoView;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View v, Runnable r) {
        v.postOnAnimation(r);
    }
}
