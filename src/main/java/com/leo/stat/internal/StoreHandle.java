/*
 * Derives per-store values from the store's name: its directory under leostat in the app's files
 * dir, and keys or tags of the form name:tag.
 */
package com.leo.stat.internal;

public class StoreHandle {
	
	private final String name;

	final StatServiceInitializer globalStore;
	public StoreHandle(StatServiceInitializer global, String iconView) {
		globalStore = global;
		name = iconView;
	}
	
	public String getDirectory() {
		return globalStore.context.getFilesDir().getPath() + "/leostat/" + name;
	}
	
	public String getKey(String tag) {
		return name + ":" + tag;
	}
	
	public String getTag(String tag) {
		return name + ":" + tag;
	}
}
