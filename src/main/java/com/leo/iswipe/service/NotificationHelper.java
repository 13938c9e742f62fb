/*
 * Keeps the notification listener that the service hands over while connected, and through it
 * cancels the status-bar notifications whose messages the centre now holds; with no listener every
 * call does nothing.
 */
package com.leo.iswipe.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

/**
 * Takes an intercepted app's notification off the status bar once its message is in the message
 * centre, through the connected notification listener.
 */
public final class NotificationHelper {
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private NotificationListenerService listener;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    /** The listener that can cancel notifications, or null once it is disconnected. */
    void setListener(NotificationListenerService listener) {
        this.listener = listener;
    }

    public void onNewMessage(String packageName, String content, int id) {
        if (listener == null) {
            return;
        }
        StatusBarNotification[] active = listener.getActiveNotifications();
        if (active == null) {
            return;
        }
        // Matches by id and package; several active notifications of one package that share the
        // id, such as ones with different tags, are all cancelled.
        for (StatusBarNotification sbn : active) {
            if (sbn.getId() == id && TextUtils.equals(sbn.getPackageName(), packageName)) {
                listener.cancelNotification(sbn.getKey());
            }
        }
    }
}
