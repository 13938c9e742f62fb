/*
 * Holds the data of one slide-up menu row as public fields that the menu code fills and reads
 * directly.
 */
package com.leo.iswipe.settings;

import android.graphics.drawable.Drawable;

import com.leo.iswipe.model.PromotionInfo;

/**
 * A row of the slide-up menu: a setting entry (itemType), a promotion or an ad (viewType 1).
 */
public class SettingItemInfo {
    public String title;
    public String description;
    public int iconRes;
    public Drawable icon;
    public int itemType;
    public int viewType;
    public String url;
    public boolean isPromotion;
    public PromotionInfo promotion;
    public String iconUrl;
    public String imageUrl;
    public Object extra;

    public SettingItemInfo() {
    }

    /**
     * For a setting entry from resources; viewType stays 0 and no promotion fields are set.
     */
    public SettingItemInfo(String title, String description, int iconRes, int itemType) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.itemType = itemType;
    }

    /**
     * For a row with a ready drawable; itemType and viewType stay 0.
     */
    public SettingItemInfo(String title, String description, Drawable icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }
}
