/*
 * Task that finishes the given message settings activity when it runs.
 */
package com.leo.iswipe.activity;

final class MessageSettingFinishRunnable implements Runnable {
    final MessageSettingActivity activity;

    MessageSettingFinishRunnable(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
