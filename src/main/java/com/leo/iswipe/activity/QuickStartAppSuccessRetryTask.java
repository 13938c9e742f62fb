/*
 * Runnable posted when the success animation ends. It restarts the animations only if the activity
 * is still resumed and scaleAnimator is not running.
 */
package com.leo.iswipe.activity;

final class QuickStartAppSuccessRetryTask implements Runnable {
    final QuickStartAppSuccessAnimListener listener;

    QuickStartAppSuccessRetryTask(QuickStartAppSuccessAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.activity.resumed && !listener.activity.scaleAnimator.isRunning()) {
            listener.activity.startAnimations();
        }
    }
}
