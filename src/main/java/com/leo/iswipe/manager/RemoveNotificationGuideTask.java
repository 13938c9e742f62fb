/*
 * The field is cleared through the static helper even when the view was already null, so running
 * this again only clears it again.
 */
package com.leo.iswipe.manager;

/**
 * Removes the notification-permission guide and clears its field.
 */
final class RemoveNotificationGuideTask implements Runnable {
    final FloatWindowHelper manager;

    RemoveNotificationGuideTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        if (manager.notificationGuideView != null) {
            manager.windowManager.removeView(manager.notificationGuideView);
        }
        FloatWindowHelper.clearNotificationGuideView(manager);
    }
}
