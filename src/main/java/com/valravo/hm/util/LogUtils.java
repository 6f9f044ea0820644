package com.valravo.hm.util;

import android.util.Log;

/**
 * 日志工具类; the tag is a String, or any object whose class simple name is used.
 */
public class LogUtils {

    private static String getTag(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        // A null tag logs under "null"; any other object logs under its simple class name, so a
        // KlineView logs as "KlineView".
        return tag == null ? "null" : tag.getClass().getSimpleName();
    }

    public static void d(Object tag, String msg) {
        Log.d(getTag(tag), msg);
    }

    public static void e(Object tag, String msg) {
        Log.e(getTag(tag), msg);
    }

    public static void i(Object tag, String msg) {
        Log.i(getTag(tag), msg);
    }
}
