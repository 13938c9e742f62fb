/*
 * Runnable wrapper that lets the helper's notification-guide removal be queued as a task instead
 * of being called directly.
 */
package com.leo.iswipe.manager;

/**
 * Only calls removeNotificationGuide on the helper.
 */
final class RefreshMainViewTask implements Runnable {
    final FloatWindowHelper manager;

    RefreshMainViewTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        manager.removeNotificationGuide();
    }
}
