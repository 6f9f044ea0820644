package com.a.a.log;

/**
 * Receives AppLogger's output instead of android.util.Log when set as AppLogger.logPrinter.
 */
public interface LogPrinter {
    void debug(String tag, String message);

    void error(String tag, String message);

    void error(String tag, String message, Throwable tr);

    void warn(String tag, Throwable tr);
}
