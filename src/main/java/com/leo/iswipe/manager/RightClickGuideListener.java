/*
 * Right button of the full guide, leading to auto-start settings. It removes the main view, then
 * opens AutomaticallyActivity or asks AutoStartChecker to open the settings itself. Last, it
 * removes the full guide and logs run_guide_yes.
 */
package com.leo.iswipe.manager;

import android.content.Intent;
import android.view.View;

import com.leo.iswipe.activity.AutomaticallyActivity;
import com.leo.iswipe.autostart.AutoStartChecker;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.Logger;

final class RightClickGuideListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    RightClickGuideListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        // The selected flag is set before removeFullGuide at the end, so that removal sees the
        // guide as accepted.
        if (manager.fullGuideView != null) {
            manager.fullGuideView.isSelected = true;
        }
        Logger.logInfo("dguid", "right click");
        manager.removeMainView();
        AutoStartChecker checker = new AutoStartChecker();
        // If the device has an auto-start manager, AutomaticallyActivity opens with an extra asking it to
        // reopen the main view. Otherwise openAutoStartSettings is tried.
        if (checker.isGuideSupported()) {
            Intent intent = new Intent(manager.context, AutomaticallyActivity.class);
            intent.putExtra("is_backopen_mainview", true);
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            manager.context.startActivity(intent);
        } else {
            // A second AutoStartChecker is created for this call, and the first is used only for
            // the support check.
            AutoStartChecker checker2 = new AutoStartChecker();
            checker2.openAutoStartSettings();
        }
        manager.removeFullGuide();
        Analytics.logEvent(manager.context, "run", "run_guide_yes");
    }
}
