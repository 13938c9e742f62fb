/*
 * Carries one recorded event to the worker thread, where run looks up the owner's package for the
 * name and files the event into it.
 */
package com.leo.stat.internal;

final class AdViewHolder implements Runnable {
	final StatPackageBase owner;
	final String iconView;
	final StatEvent event;
	final int type;
	final String extra;
	
	AdViewHolder(StatPackageBase pkg, String v, StatEvent e, int t, String eval) {
		owner = pkg;
		iconView = v;
		event = e;
		type = t;
		extra = eval;
	}
	
	public void run() {
		StatPackage cache = owner.getPackage(iconView);
		owner.putEvent(cache, event, type, extra);
	}
}
