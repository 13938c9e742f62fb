/*
 * Bubble message with its text and the notification's PendingIntent.
 */
package com.leo.iswipe.model;

import android.app.PendingIntent;

/**
 * An intercepted app notification.
 */
public class AppNotifyMessage extends BaseMessage {
    public String content;
    public PendingIntent pendingIntent;
}
