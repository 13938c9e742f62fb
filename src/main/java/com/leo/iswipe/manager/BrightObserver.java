/*
 * ContentObserver on the screen brightness level and mode settings. On each change it either
 * consumes the panel's manual-change flag, or re-reads brightness into the QuickSwitchManager and
 * tells the panel the "brightness" switch changed. Callbacks run on the handler given to the
 * constructor, and nothing is heard until startObserver is called.
 */
package com.leo.iswipe.manager;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;

import com.leo.iswipe.util.Logger;

class BrightObserver extends ContentObserver {

    final QuickSwitchManager manager;
    ContentResolver mBrightResolver;

    public BrightObserver(QuickSwitchManager manager, Handler handler) {
        super(handler);
        this.manager = manager;
        // Taken from the manager's context, so that context must be set before the observer is
        // built.
        mBrightResolver = manager.context.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
                // The flag lets one brightness change caused by the panel's own slider skip the UI
                // refresh. The first change clears it.
                if (manager.brightnessManualChange) {
                    // Both watched URIs share this callback, so whichever change arrives first
                    // clears the flag, a mode change included.
                    manager.brightnessManualChange = false;
                    Logger.logDebug("QuickSwitchManager","通过手动调节swifty 亮度条，则不需要更新亮度条UI");
                } else {
                    // getScreenBrightness runs before the notify, so whatever it stores is in
                    // place when the panel reacts.
                    manager.getScreenBrightness();
                    Logger.logDebug("QuickSwitchManager", "BrightObserver  onChange mScreenBrightnessValue = " + manager.screenBrightness);
                    FloatWindowHelper.getInstance(manager.context).onSwitchStatusChanged("brightness");
                }

    }

    /**
     * Both the level and the mode URI are watched; stopObserver unregisters both in one call.
     */
    public void startObserver() {
        mBrightResolver.registerContentObserver(android.provider.Settings.System
                .getUriFor(android.provider.Settings.System.SCREEN_BRIGHTNESS), false,
                this);
        mBrightResolver
                .registerContentObserver(android.provider.Settings.System
                        .getUriFor(android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE), false,
                        this);
    }

    public void stopObserver() {
        mBrightResolver.unregisterContentObserver(this);
    }

}
