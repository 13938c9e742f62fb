/*
 * Dialog button handler that opens the system usage access settings in a new, cleared task and
 * shows the usage-stats guide in a floating window over it. It then logs the acceptance event and
 * dismisses the activity's guide dialog.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.Logger;

final class MoreAppsUsageAccessListener implements DialogInterface.OnClickListener {
    final MoreAppsActivity activity;

    MoreAppsUsageAccessListener(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any failure, such as an ActivityNotFoundException on a device with no screen for this
        // settings action, is logged, and the guide window and event are skipped.
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            FloatWindowHelper.getInstance(activity)
                    .showWindow(GuideType.USAGE_STATS_OPEN_GUIDE);
            Analytics.logEvent(activity, "guide_trusted", "guide_trusted_yes");
        } catch (Exception e) {
            Logger.logError("MoreAppsActivity", e.getMessage());
        }

        // This sits outside the try, so the guide dialog closes whether or not the settings screen
        // opened.
        activity.guideDialog.dismiss();
    }
}
