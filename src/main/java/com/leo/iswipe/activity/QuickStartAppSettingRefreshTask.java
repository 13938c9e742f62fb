package com.leo.iswipe.activity;

/**
 * Runnable that calls QuickStartAppSettingActivity.refreshAppLists on the activity when posted.
 */
final class QuickStartAppSettingRefreshTask implements Runnable {
    final QuickStartAppSettingActivity activity;

    QuickStartAppSettingRefreshTask(QuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only hands the activity to the static accessor and adds no logic of its own.
     */
    @Override
    public final void run() {
        QuickStartAppSettingActivity.refreshAppLists(activity);
    }
}
