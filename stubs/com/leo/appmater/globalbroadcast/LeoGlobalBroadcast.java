/*
 * Stand-in for the maker's shared broadcast library (not served by any registry): one receiver
 * for screen on, screen off and user present, registered by init(Context), that hands each
 * broadcast to every registered listener.
 */
package com.leo.appmater.globalbroadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LeoGlobalBroadcast {
    private static final List<GlobalBroadcastListener> listeners = new CopyOnWriteArrayList<GlobalBroadcastListener>();
    private static BroadcastReceiver receiver;

    private LeoGlobalBroadcast() {
    }

    public static synchronized void init(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                for (GlobalBroadcastListener listener : listeners) {
                    listener.onBroadcast(intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    /** A listener already registered is not added twice. */
    public static void registerListener(GlobalBroadcastListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
