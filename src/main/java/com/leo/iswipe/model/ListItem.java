/*
 * Plain public fields set by callers; every subclass shares index, key and packageName.
 */
package com.leo.iswipe.model;

import android.graphics.drawable.Drawable;

/**
 * An item of the swipe panel: app, contact, quick switch, promotion or ad. label is the name shown.
 */
public class ListItem {
    public String label;
    public Drawable icon;
    public int index;
    public String key;
    public String packageName;
}
