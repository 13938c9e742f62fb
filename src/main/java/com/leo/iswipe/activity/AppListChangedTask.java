/*
 * Runnable that tells the guide's quick-start adapter, and the thread adapter when it exists, that
 * their data changed.
 */
package com.leo.iswipe.activity;

/**
 * Redraws both guide grids after appList changed.
 */
final class AppListChangedTask implements Runnable {
    final GuideSettingActivity activity;

    AppListChangedTask(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.quickAppAdapter.notifyDataSetChanged();
        // threadAppAdapter may still be null here, while quickAppAdapter must already be set.
        if (activity.threadAppAdapter != null) {
            activity.threadAppAdapter.notifyDataSetChanged();
        }
    }
}
