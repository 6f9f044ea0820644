// Stands in for LogUtils of the LeCloud video SDK, which can't be had: the SDK cleared its own log
// files here; the stand-in writes none, so there is nothing to clear.
package com.lecloud.common.base.util;

public class LogUtils {
    public static void clearLog() {
    }
}
