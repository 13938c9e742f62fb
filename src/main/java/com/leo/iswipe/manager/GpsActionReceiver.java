/*
 * Broadcast receiver that, for any intent it receives, logs the action and tells the floating
 * window that the gps switch status changed.
 */
package com.leo.iswipe.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.leo.iswipe.util.Logger;

final class GpsActionReceiver extends BroadcastReceiver {

    final QuickSwitchManager manager;

    private GpsActionReceiver(QuickSwitchManager manager) {
        this.manager = manager;
    }

    /**
     * Package-visible constructor that takes an ignored byte and forwards to the private one.
     */
    GpsActionReceiver(QuickSwitchManager manager, byte unused) {
        this(manager);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.logDebug("QuickSwitchManager", "action = " + intent.getAction());
        FloatWindowHelper.getInstance(manager.context).onSwitchStatusChanged("gps");
    }

}
