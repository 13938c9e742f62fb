/*
 * A plain holder of a watched app's package name, label and icon.
 */
package com.leo.iswipe.settings;

import android.graphics.drawable.Drawable;

/**
 * An installed app whose notifications the message centre watches.
 */
public class WatchedApp {
    public String packageName;
    public String label;
    public Drawable icon;
}
