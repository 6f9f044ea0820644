// Stands in for DownloadCenter of the LeCloud video SDK, which can't be had: the stand-in player
// downloads nothing, so there are no download messages to show or hide.
package com.lecloud.download.control;

import android.content.Context;

public class DownloadCenter {
    private static DownloadCenter instance;

    public static synchronized DownloadCenter getInstances(Context context) {
        if (instance == null) {
            instance = new DownloadCenter();
        }
        return instance;
    }

    public void allowShowMsg(boolean allow) {
    }
}
