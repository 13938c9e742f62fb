/*
 * Launchable row plus selection and edit state for the settings lists; customIcon and iconUrl sit
 * beside the icon inherited from ListItem.
 */
package com.leo.iswipe.model;

import android.graphics.drawable.Drawable;

/**
 * An app row of the setting screens and dialogs (quick-start, free-disturb, intercepted apps).
 */
public class AppInfo2 extends LaunchItemBase {
    public String appId;
    public String iconUrl;
    public Drawable customIcon;
    public boolean selected;
    public int selectedIndex;
    public boolean editMode;
    public boolean isFreeDisturb;
    public boolean recommended;
    public int position;
    public int type;
}
