/*
 * Stand-in for the maker's shared broadcast library (not served by any registry): the listener
 * type that LeoGlobalBroadcast hands each system broadcast to.
 */
package com.leo.appmater.globalbroadcast;

import android.content.Intent;

public interface GlobalBroadcastListener {
    void onBroadcast(Intent intent);
}
