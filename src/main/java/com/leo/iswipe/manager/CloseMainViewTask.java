/*
 * Runnable that calls removeMainView on the helper it was built with, on whichever thread executes
 * it.
 */
package com.leo.iswipe.manager;

/**
 * Removes the panel on the main thread, after a removal from another thread failed.
 */
final class CloseMainViewTask implements Runnable {
    final FloatWindowHelper manager;

    CloseMainViewTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        manager.removeMainView();
    }
}
