/*
 * Routes app log calls to android.util.Log under the single tag LEO iSwipe, prefixing each message
 * with the caller's tag. Every public method forwards a fixed level to printLog, which drops
 * everything except INFO, so only the two logInfo overloads produce output.
 */
package com.leo.iswipe.util;

import android.util.Log;

import java.sql.Timestamp;

/**
 * 日志工具类
 */
public final class Logger {
	
	public static int logLevel = Log.VERBOSE;

	public static boolean enabled = true;

	private static final Timestamp startTime = new Timestamp(System.currentTimeMillis());

	/**
	 * Every line is written under this one tag. For example, logInfo("ContactUtils", "x") prints
	 * "ContactUtils: x" under LEO iSwipe.
	 */
	private static final String LOG_TAG ="LEO iSwipe";

	// 只输出 INFO 级别的日志
	private static void printLog(int level, String tag, String message,
			Throwable t) {
		// Verbose, debug, warn and error calls all return here, including the logError overloads.
		if (Log.INFO != level) {
			return;
		}
		StringBuilder sb = new StringBuilder(tag).append(": ")
										.append(message);
		// The switch maps each level to its Log method; because of the guard above, only the INFO
		// case is reached.
		switch (level) {
			case Log.VERBOSE:
				Log.v(LOG_TAG, sb.toString(), t);
				break;
			case Log.DEBUG:
				Log.d(LOG_TAG, sb.toString(), t);
				break;
			case Log.INFO:
				Log.i(LOG_TAG, sb.toString(), t);
				break;
			case Log.WARN:
				Log.w(LOG_TAG, sb.toString(), t);
				break;
			case Log.ERROR:
				Log.e(LOG_TAG, sb.toString(), t);
				break;
			default:
				Log.v(LOG_TAG, sb.toString(), t);
				break;
		}
	}

	public static void logVerbose(String tag, String message) {
		printLog(Log.VERBOSE, tag, message, null);
	}
	
	public static void logInfo(String tag , String message){
		printLog(Log.INFO, tag, message, null);
	}

	public static void logWarn(String tag, String message) {
		printLog(Log.WARN, tag, message, null);
	}

	public static void logError(String tag, String message) {
		printLog(Log.ERROR, tag, message, null);
	}

	public static void logInfo(String tag, String format,
			Throwable t) {
		printLog(Log.INFO, tag, format, t);
	}

	public static void logError(String tag, String format,
			Throwable t) {
		printLog(Log.ERROR, tag, format, t);
	}

	public static void logDebug(String tag, String format) {
		printLog(Log.DEBUG, tag, format, null);
	}
}
