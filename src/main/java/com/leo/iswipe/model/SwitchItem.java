/*
 * Quick-switch row: per-state icons plus a boolean named string.
 */
package com.leo.iswipe.model;

import android.graphics.drawable.Drawable;

/**
 * A quick switch of the panel; iconList holds its icon per state.
 */
public class SwitchItem extends ListItem {
    public Drawable[] iconList;
    public boolean string;
}
