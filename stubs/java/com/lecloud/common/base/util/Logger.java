// Stands in for Logger of the LeCloud video SDK, which can't be had: writes to Android's log.
package com.lecloud.common.base.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
