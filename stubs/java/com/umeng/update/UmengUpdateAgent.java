/*
 * Stand-in for the Umeng update SDK's UmengUpdateAgent, which can't be had: with no update service
 * to ask, update finds no update and leaves the app as it is.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Only logs, while the Umeng agent asks its server and can offer an update dialog.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "no update");
    }
}
