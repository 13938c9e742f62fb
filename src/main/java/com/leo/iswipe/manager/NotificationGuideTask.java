/*
 * Runnable that adds the guide view to the window manager again, with its current layout params.
 */
package com.leo.iswipe.manager;

/**
 * Adds the notification-permission guide again, so that it stays above the panel just opened.
 */
final class NotificationGuideTask implements Runnable {
    final FloatWindowHelper manager;

    NotificationGuideTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        if (manager.notificationGuideView != null) {
            try {
                // Removing and adding again puts the view on top; any failure, such as a view that
                // is no longer attached, is only printed.
                manager.windowManager.removeView(manager.notificationGuideView);
                manager.windowManager.addView(manager.notificationGuideView, manager.notificationGuideView.getLayoutParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
