/*
 * Delayed task that opens the activity's Pg dialog, reaching the activity through the listener
 * that scheduled it.
 */
package com.leo.iswipe.activity;

final class MessageCenterAppMasterRunnable implements Runnable {
    final MessageCenterAppMasterListener listener;

    MessageCenterAppMasterRunnable(MessageCenterAppMasterListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MessageCenterActivity.showPgDialog(listener.activity);
    }
}
