/*
 * Abstract: every bubble message has an icon and a title.
 */
package com.leo.iswipe.model;

import android.graphics.drawable.Drawable;

/**
 * A message shown in the bubble beside the white dot.
 */
public abstract class BaseMessage {
    public Drawable icon;
    public String title;
}
