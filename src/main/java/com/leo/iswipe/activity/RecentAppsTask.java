/*
 * Runnable that copies the recent apps' icons onto the pendant image views, pairing the two lists
 * by index.
 */
package com.leo.iswipe.activity;

import android.widget.ImageView;

import com.leo.iswipe.model.AppInfo2;

/**
 * Shows the most recently used apps' icons on page 0's pendants, most recent first.
 */
final class RecentAppsTask implements Runnable {
    final GuideSettingActivity activity;

    RecentAppsTask(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Limited by the shorter list: with 4 pendants and 2 recent apps, pendants 0 and 1 are set
        // and 2 and 3 keep their current image.
        int count = Math.min(activity.pendantViews.size(), activity.recentApps.size());
        for (int i = 0; i < count; i++) {
            ((ImageView) activity.pendantViews.get(i)).setImageDrawable(((AppInfo2) activity.recentApps.get(i)).icon);
        }
    }
}
