/*
 * Message-centre row holding the notification's id, tag, text, flags, intent and custom view;
 * shouldNotify starts as true.
 */
package com.leo.iswipe.model;

import android.app.PendingIntent;
import android.widget.RemoteViews;

/**
 * An intercepted notification.
 */
public class MessageRecord extends MessageInfo {
    public int id;
    public String tag;
    public String label;
    public String content;
    public int flags;
    public boolean clearable;
    public boolean shouldNotify = true;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public boolean lightBackground;
}
