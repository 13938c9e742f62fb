/*
 * Accepts the low-power guide: it removes the full guide, logs lowpower_yes, then asks
 * QuickSwitchManager to enable power saving through the context's content resolver.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.sdk.Analytics;

final class LowPowerYesListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    LowPowerYesListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        // Setting the flag before removeFullGuide lets the removal see the guide as selected.
        if (manager.fullGuideView != null) {
            manager.fullGuideView.isSelected = true;
        }
        manager.removeFullGuide();
        Analytics.logEvent(manager.context, "low power", "lowpower_yes");
        QuickSwitchManager quickSwitchManager = QuickSwitchManager.getInstance(manager.context);
        quickSwitchManager.enablePowerSave(manager.context.getContentResolver());
    }
}
