/*
 * Row of the message centre, sortable by time.
 */
package com.leo.iswipe.model;

import android.graphics.drawable.Drawable;

/**
 * A row of the message centre: a group header ("Head_" + package) or a message. Newer sorts first.
 */
public class MessageInfo implements Comparable<MessageInfo> {
    public String packageName;
    public String title;
    public Drawable icon;
    public long time;

    @Override
    public int compareTo(MessageInfo another) {
        // The arguments are swapped: for times 100 and 200, compare(200, 100) returns 1, so 100
        // sorts after 200.
        return Long.compare(another.time, time);
    }
}
