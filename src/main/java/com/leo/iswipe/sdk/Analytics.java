/*
 * Routes the app's analytics events and resume notices to the log and runs the update check.
 * checkUpdate fetches the served version through ImageLoader, stores whether it beats the
 * installed version code in a static flag, then asks UIHelper to report. UIHelper reads that flag
 * back through hasNewVersion, so the flag must be written before showResult runs.
 */
package com.leo.iswipe.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.VolleyError;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.net.BaseRequestListener;
import com.leo.iswipe.network.ImageLoader;
import com.leo.iswipe.sdk.update.UIHelper;
import com.leo.iswipe.util.Logger;

import org.json.JSONObject;

/**
 * Stand-in for the statistics and update SDK, which can't be had: events are written to the log,
 * and the update check asks the app's server (GET /update at the "server_address" preference).
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    /**
     * Written only by the update response; it keeps its previous value when the check fails or the
     * package lookup throws.
     */
    private static boolean sNewVersion;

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

    /**
     * Compares the served version code with the manifest's, remembers whether it is newer and tells
     * the user through UIHelper.
     */
    public static void checkUpdate() {
        final ISwipeApplication app = ISwipeApplication.getInstance();
        ImageLoader.getInstance(app).requestUpdate(new BaseRequestListener(app) {
            @Override
            public void onResponse(Object response) {
                JSONObject latest = (JSONObject) response;
                try {
                    // Example: a served versionCode of 12 against an installed 11 sets the flag; a
                    // missing key reads as 0 and never counts as newer.
                    sNewVersion = latest.optInt("versionCode") > app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Runs after the flag is set, since showResult chooses between prompt and toast
                // from hasNewVersion.
                UIHelper.getInstance(app).showResult(latest);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logInfo(TAG, "checkUpdate failed: " + error);
                // Null makes UIHelper show the failure toast and leaves the flag as it was.
                UIHelper.getInstance(app).showResult(null);
            }
        });
    }

    public static boolean hasNewVersion() {
        return sNewVersion;
    }
}
