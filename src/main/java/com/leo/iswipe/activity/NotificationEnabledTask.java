/*
 * Runnable wrapper that lets GuideSettingActivity.playInterceptIntro be posted or scheduled as a
 * task.
 */
package com.leo.iswipe.activity;

/**
 * Plays the intercept intro once notification access has been granted.
 */
final class NotificationEnabledTask implements Runnable {
    final GuideSettingActivity activity;

    NotificationEnabledTask(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playInterceptIntro();
    }
}
