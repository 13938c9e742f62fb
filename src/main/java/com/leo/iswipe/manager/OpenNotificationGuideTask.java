/*
 * Delayed task posted by NotificationGuideYesListener that shows the open-notification guide
 * through the helper singleton for the listener's context.
 */
package com.leo.iswipe.manager;

final class OpenNotificationGuideTask implements Runnable {
    final NotificationGuideYesListener parent;

    OpenNotificationGuideTask(NotificationGuideYesListener listener) {
        parent = listener;
    }

    @Override
    public final void run() {
        FloatWindowHelper.getInstance(parent.manager.context).showWindow(GuideType.OPEN_NOTIFICATION_GUIDE);
    }
}
