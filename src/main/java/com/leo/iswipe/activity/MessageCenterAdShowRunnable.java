/*
 * Main-thread task that refreshes the ad list of the activity held by the given ad load listener,
 * through MessageCenterActivity.refreshAdList.
 */
package com.leo.iswipe.activity;

final class MessageCenterAdShowRunnable implements Runnable {
    final MessageCenterAdLoadListener listener;

    MessageCenterAdShowRunnable(MessageCenterAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MessageCenterActivity.refreshAdList(listener.activity);
    }
}
