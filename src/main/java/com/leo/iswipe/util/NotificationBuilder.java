/*
 * Builds a notification with an icon, title, text, tap intent and the current time, using the
 * channel-aware builder on Android 8 and above.
 */
package com.leo.iswipe.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Builds a plain notification; from Android 8 it goes to the given channel, created on first use.
 */
public final class NotificationBuilder {
	private NotificationBuilder() {
	}

	public static Notification build(Context context, PendingIntent contentIntent, String title,
			String text, int iconRes, String channelId) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Creating the channel only when it is missing keeps a user's later changes to it; its
			// name is the app label.
			if (nm.getNotificationChannel(channelId) == null) {
				CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
				nm.createNotificationChannel(new NotificationChannel(channelId, name,
						NotificationManager.IMPORTANCE_DEFAULT));
			}
			builder = new Notification.Builder(context, channelId);
		} else {
			// Before Android 8 there are no channels, and channelId is unused.
			builder = new Notification.Builder(context);
		}
		return builder.setSmallIcon(iconRes).setContentTitle(title).setContentText(text)
				.setContentIntent(contentIntent).setWhen(System.currentTimeMillis()).build();
	}
}
