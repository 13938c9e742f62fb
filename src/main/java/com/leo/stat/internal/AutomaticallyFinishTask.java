/*
 * Connectivity receiver created by StatServiceInitializer; on each network change it calls
 * onConnectivityChanged on every registered store.
 */
package com.leo.stat.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;

class AutomaticallyFinishTask extends BroadcastReceiver {
	final StatServiceInitializer initializer;
	
	AutomaticallyFinishTask(StatServiceInitializer global) {
		initializer = global;
	}
	
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			Logger.d("com.leo.stat.internal.DataStore", "receive ConnectivityManager.CONNECTIVITY_ACTION");
			// Broadcasts within one second of initializer creation are skipped, because
			// registering for this action delivers the current state at once. For example, 400 ms
			// elapsed gives 400, which is skipped, and 1500 ms passes; exactly 1000 ms is still
			// skipped.
			long diff = System.nanoTime() - initializer.startNanos;
			if ((diff / 1000000) > 1000) {
				Iterator iterator = initializer.stores.iterator();
				while (iterator.hasNext()) {
					StatPackageBase curStore = (StatPackageBase)iterator.next();
					curStore.onConnectivityChanged();
				}
			} else {
				Logger.d("com.leo.stat.internal.DataStore", "ignore first ConnectivityManager.CONNECTIVITY_ACTION");
			}
		}
	}
}
