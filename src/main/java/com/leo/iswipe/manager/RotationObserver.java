/*
 * ContentObserver on the auto-rotate setting. On each change it has the QuickSwitchManager re-read
 * its rotation state, then asks ServiceHelper to notify rotation. The resolver comes from the
 * manager's context at construction, and start and stop register and unregister this one observer.
 */
package com.leo.iswipe.manager;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.ServiceHelper;

public class RotationObserver extends ContentObserver {
    final QuickSwitchManager manager;
    ContentResolver mRotationResolver;

    public RotationObserver(QuickSwitchManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
        // manager.context must already be set when the observer is constructed.
        mRotationResolver = manager.context.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Logger.logDebug("QuickSwitchManager", " 屏幕旋转设置改变!!");

        // The static rotation flag must be re-read before listeners are notified, or they would
        // read the old value.
        manager.updateRotationState();
        ServiceHelper.getInstance(manager.context).notifyRotation();
    }

    /**
     * Watches only the auto-rotate setting; the callback runs on the handler passed in, which is
     * the main looper.
     */
    public void startObserver() {
        mRotationResolver.registerContentObserver(Settings.System
                .getUriFor(Settings.System.ACCELEROMETER_ROTATION), false,
                this);
    }

    public void stopObserver() {
        // Removes the single registration made in startObserver, from the same resolver.
        mRotationResolver.unregisterContentObserver(this);
    }
}
