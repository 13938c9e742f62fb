/*
 * May be run from any thread. It posts startRotate to the main thread through AsyncExecutor, since
 * views may only be changed there.
 */
package com.leo.iswipe.view;

import com.leo.iswipe.AsyncExecutor;

/**
 * Starts the ring rotation of the quick-app guide on the main thread.
 */
final class RotateQuickAppTask implements Runnable {
    final QuickAppGuideView view;

    RotateQuickAppTask(QuickAppGuideView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AsyncExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                view.startRotate();
            }
        });
    }
}
