/*
 * Stand-in for the maker's shared broadcast library (not served by any registry): base class of
 * the app's broadcast listeners, which call super.onBroadcast after their own handling.
 */
package com.leo.appmater.globalbroadcast;

import android.content.Intent;

public abstract class BroadcastEventListener implements GlobalBroadcastListener {
    @Override
    public void onBroadcast(Intent intent) {
    }
}
