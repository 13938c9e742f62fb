/*
 * Runnable that calls finish on its NotificationSettingActivity each time it runs, so the close
 * can be posted.
 */
package com.leo.iswipe.activity;

final class NotificationSettingFinisher implements Runnable {
    final NotificationSettingActivity activity;

    NotificationSettingFinisher(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
