/*
 * Runnable for a one-time root check. While the default preference root_check is true or absent,
 * it logs a root_check analytics event on a rooted device and then stores false.
 */
package com.leo.iswipe.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.RootUtils;

final class SplashRootCheckTask implements Runnable {
    final SplashActivity activity;

    SplashRootCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (defaultSharedPreferences.getBoolean("root_check", true)) {
            if (RootUtils.isRooted()) {
                Analytics.logEvent(activity.getApplicationContext(), "root_check", "root");
            }
            // The flag is cleared whether or not the device is rooted, and commit writes it
            // synchronously, so later runs skip the check.
            defaultSharedPreferences.edit().putBoolean("root_check", false).commit();
        }
    }
}
