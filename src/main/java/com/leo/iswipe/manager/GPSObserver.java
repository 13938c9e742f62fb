/*
 * ContentObserver on the allowed location providers setting that tells the panel the "gps" switch
 * changed on every change. Callbacks run on the handler given, and nothing is heard until
 * startObserver is called.
 */
package com.leo.iswipe.manager;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;

import com.leo.iswipe.util.Logger;

class GPSObserver extends ContentObserver {

    final QuickSwitchManager manager;
    ContentResolver mGpsMonitor;

    public GPSObserver(QuickSwitchManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
        mGpsMonitor = manager.context.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Only notifies the panel. gpsOn is recomputed by updateGpsState on the next read.
        FloatWindowHelper.getInstance(manager.context).onSwitchStatusChanged("gps");
        Logger.logDebug("QuickSwitchManager", "GPSObserver  onChange ");
    }

    /**
     * Registered through the Secure URI helper under this setting name.
     */
    public void startObserver() {
        // notifyForDescendants is false, so only this exact setting URI triggers onChange.
        mGpsMonitor
                .registerContentObserver(
                        android.provider.Settings.Secure
                                .getUriFor("location_providers_allowed"),
                        false, this);
    }

    public void stopObserver() {
        // Unregisters this observer from the same resolver it was registered on.
        mGpsMonitor.unregisterContentObserver(this);
    }

}
