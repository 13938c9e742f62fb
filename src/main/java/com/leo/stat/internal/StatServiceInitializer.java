/*
 * Process-wide registry that must be created with initialize before any store starts, since start
 * calls getInstance. It holds the list of registered stores and remembers its creation time. It
 * also registers the connectivity receiver that walks that list and uses that time.
 */
package com.leo.stat.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Iterator;

public class StatServiceInitializer {

	Context context;

	ArrayList stores;

	private BroadcastReceiver receiver;
	long startNanos;
	private static StatServiceInitializer instance;
	
	private StatServiceInitializer(Context ctx) {
		receiver = new AutomaticallyFinishTask(this);
		context = ctx;
		stores = new ArrayList<StatPackageBase>();
		startNanos = System.nanoTime();
		context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}
	
	public static StatServiceInitializer getInstance() {
		return instance;
	}
	
	public static void initialize(Context ctx) {
		Logger.i("com.leo.stat.internal.DataStore", "DataStoreGlobal.initialize");
		instance = new StatServiceInitializer(ctx);
	}
	
	/**
	 * Names must be unique. A second store with the same name gets null, which makes its start
	 * return false; otherwise the store is added and a handle for its name is returned.
	 */
	public StoreHandle register(StatPackageBase dataStore) {
		Iterator<StatPackageBase> iterator = stores.iterator();
		while (iterator.hasNext()) {
			StatPackageBase store = (StatPackageBase)iterator.next();
			if (store.getName().equals(dataStore.getName())) {
				Logger.check(false, "com.leo.stat.internal.DataStore", "dumplicated named data store " + dataStore.getName());
				return null;
			}
		}
		
	    stores.add(dataStore);
		return new StoreHandle(this, dataStore.getName());
	}
}
