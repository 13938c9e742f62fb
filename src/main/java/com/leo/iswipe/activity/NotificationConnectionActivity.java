/*
 * Opens the overlay-permission settings right away and closes itself, with no layout of its own.
 * Before leaving it sets the QuickGestureManager.exiting flag and a preference that marks the trip
 * to system settings, then logs the click.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.GuideHelper;

public class NotificationConnectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags are set before the settings screen opens, so code that runs on return can
        // already see them.
        QuickGestureManager.exiting = true;
        AppPreferences.getInstance(this).setGoSystemSetFloat(true);
        GuideHelper.openOverlayPermissionSettings(this);
        Analytics.logEvent(this, "guide_dropzone", "guide_drozone_push_click");
        finish();
    }

}
