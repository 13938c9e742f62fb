/*
 * Task that finishes the given quick-start setting activity when it runs.
 */
package com.leo.iswipe.activity;

final class QuickStartFinishRunnable implements Runnable {
    final MainQuickStartAppSettingActivity activity;

    QuickStartFinishRunnable(MainQuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
