/*
 * Click handler that leaves the notification settings screen through the activity's exitPage
 * method.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class NotificationSettingClickListener implements View.OnClickListener {
    final NotificationSettingActivity activity;

    NotificationSettingClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitPage();
    }
}
