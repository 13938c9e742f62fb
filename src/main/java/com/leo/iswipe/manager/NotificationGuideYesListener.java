/*
 * Yes-button handler for the notification guide. While the guide exists, it marks the guide
 * selected, closes the panel, opens the system notification-listener settings and, 300 ms later,
 * shows the open-notification guide.
 */
package com.leo.iswipe.manager;

import android.content.Intent;
import android.view.View;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.sdk.Analytics;

final class NotificationGuideYesListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    NotificationGuideYesListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        // With no notice guide, the click does nothing at all, not even the analytics event.
        if (manager.noticeGuideView != null) {
            manager.noticeGuideView.isSelected = true;
            FloatWindowHelper.getInstance(manager.context).closePanel();
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            manager.context.startActivity(intent);
            // The follow-up guide runs 300 ms later on the main thread, and removeNoticeGuide
            // below is called right after it is posted.
            AsyncExecutor.runOnMainThreadDelayed(new OpenNotificationGuideTask(this), 300L);
            manager.removeNoticeGuide();
            Analytics.logEvent(manager.context, "guide_notify", "guide_notify_app_yes");
        }
    }
}
