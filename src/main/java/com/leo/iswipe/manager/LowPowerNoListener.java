/*
 * Declines the low-power guide. It removes the full guide without setting its selected flag, logs
 * lowpower_no and records in preferences that battery saving was closed by cancel.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.Logger;

final class LowPowerNoListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    LowPowerNoListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        Logger.logInfo("dguid", "left click");
        manager.removeFullGuide();
        Analytics.logEvent(manager.context, "low power", "lowpower_no");
        AppPreferences.getInstance(manager.context).setCloseSaveBatteryByCancel(true);
    }
}
