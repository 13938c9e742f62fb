/*
 * Launchable app entry with list flags and launch history; pinned starts as true.
 */
package com.leo.iswipe.model;

/**
 * An installed launchable app as AppLoadEngine lists it; isRealApp is false for the "more" entry.
 */
public class AppInfo extends BaseItemInfo {
    public boolean isRealApp;
    public boolean isSystemApp;
    public boolean pinned = true;
    public boolean hidden;
    public boolean isGp;
    public boolean isPromotion;
    public long lastLaunchTime;

    /**
     * Copies every field of ListItem, LaunchItemBase, BaseItemInfo and AppInfo one by one, and the
     * icon Drawable is shared rather than duplicated. A field added to any of these classes must
     * be copied here too.
     */
    public AppInfo copy() {
        AppInfo info = new AppInfo();
        info.label = label;
        info.icon = icon;
        info.index = index;
        info.key = key;
        info.packageName = packageName;
        info.className = className;
        info.iconName = iconName;
        info.markable = markable;
        info.excluded = excluded;
        info.isRealApp = isRealApp;
        info.isSystemApp = isSystemApp;
        info.pinned = pinned;
        info.hidden = hidden;
        info.isGp = isGp;
        info.isPromotion = isPromotion;
        info.lastLaunchTime = lastLaunchTime;
        info.launchCount = launchCount;
        return info;
    }
}
