/*
 * Task that finishes the given notification settings activity when it runs.
 */
package com.leo.iswipe.activity;

final class NotificationSettingFinishRunnable implements Runnable {
    final NotificationSettingActivity activity;

    NotificationSettingFinishRunnable(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
