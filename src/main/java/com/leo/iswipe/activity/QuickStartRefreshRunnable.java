/*
 * Task that redraws both quick-start app lists by notifying iwantAppAdapter and otherAppAdapter
 * that their data changed.
 */
package com.leo.iswipe.activity;

final class QuickStartRefreshRunnable implements Runnable {
    final MainQuickStartAppSettingActivity activity;

    QuickStartRefreshRunnable(MainQuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.iwantAppAdapter.notifyDataSetChanged();
        activity.otherAppAdapter.notifyDataSetChanged();
    }
}
