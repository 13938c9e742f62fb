package com.leo.iswipe.sdk;

import android.content.Context;

import com.leo.iswipe.util.Logger;

/**
 * Stand-in for the statistics and update SDK, which can't be had: events are written to the log,
 * and no update server is asked (there is none), so there is never a new version.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(Context context, String category, String event) {
        Logger.logInfo(TAG, category + " : " + event);
    }

    public static void notifyResume() {
        Logger.logDebug(TAG, "resume");
    }

    /** The statistics host, a setting (system property iswipe.stat.host) pointed at this machine. */
    public static String getHost() {
        return System.getProperty("iswipe.stat.host", "localhost");
    }

    public static void checkUpdate() {
        Logger.logInfo(TAG, "checkUpdate: no update server");
    }

    public static boolean hasNewVersion() {
        return false;
    }
}
