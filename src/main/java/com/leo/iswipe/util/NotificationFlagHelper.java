/*
 * Adds default sound, lights and auto-cancel to a notification in place, keeping whatever defaults
 * and flags it already had.
 */
package com.leo.iswipe.util;

import android.app.Notification;

/**
 * Default sound and lights for a guide notification, which a tap dismisses.
 */
public final class NotificationFlagHelper {
	private NotificationFlagHelper() {
	}

	public static void applyDefaults(Notification notification) {
		notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
	}
}
