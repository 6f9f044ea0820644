/*
 * Static logger that prefixes each message with its caller's simple class name, method and line,
 * found through CallerFinder, and sends it to logPrinter when one is set, else to Android's Log.
 * Each level is gated by its own public flag, and only errors are on by default; the flags, tag
 * and printer are plain static fields shared by every caller.
 */
package com.a.a.log;

import android.text.TextUtils;
import android.util.Log;

public class AppLogger {
	public static String tag = "";

	public static boolean debugEnabled = false;
	public static boolean errorEnabled = true;
	public static boolean verboseEnabled = false;
	public static boolean traceEnabled = false;
	public static boolean warnEnabled = false;
	public static boolean fileEnabled = false;

	public static LogPrinter logPrinter = null;

	private static String formatLocation(StackTraceElement element) {
		String className = element.getClassName();
		String value = String.format("%s.%s(L:%d)",
				className.substring(className.lastIndexOf(".")+1),
				element.getMethodName(), element.getLineNumber());
		if (!TextUtils.isEmpty(tag))
			value = tag + ":" + value;
		return value;
	}

	public static void debug(String message) {
		if (debugEnabled) {
			StackTraceElement caller = CallerFinder.getCaller();
			String value = formatLocation(caller);
			if (logPrinter != null) {
				logPrinter.debug(value, message);
			}
			else
				Log.d(value, message);
		}
	}

	public static void error(String message) {
		if (errorEnabled) {
			StackTraceElement caller = CallerFinder.getCaller();
			String value = formatLocation(caller);
			if (logPrinter != null) {
				logPrinter.error(value, message);
			}
			else
				Log.e(value, message);
		}
	}

	public static void error(String message, Throwable tr) {
		if (errorEnabled) {
			StackTraceElement caller = CallerFinder.getCaller();
			String value = formatLocation(caller);
			if (logPrinter != null) {
				logPrinter.error(value, message, tr);
			}
			else
				Log.e(value, message, tr);
		}
	}

	public static void warn(Throwable tr) {
		if (warnEnabled) {
			String value = formatLocation(CallerFinder.getCaller());
			if (logPrinter != null) {
				logPrinter.warn(value, tr);
			}
			else
				Log.w(value, tr);
		}
	}
}
