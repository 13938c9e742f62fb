/*
 * Handles a row click by finding the clicked row's switch image and status text, then passing both
 * with the row's position to the activity's static toggle method.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.R;

final class AppNotificationSetClickListener implements View.OnClickListener {
    final AppNotificationSetAdapter adapter;
    final int position;

    AppNotificationSetClickListener(AppNotificationSetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Both lookups start from the clicked view, so both ids must be among its descendants;
        // otherwise findViewById returns null and null is passed on.
        ImageView checkIcon = (ImageView) v.findViewById(R.id.is_accept_notification_check);
        TextView statusText = (TextView) v.findViewById(R.id.tv_is_accept_notification);
        AppNotificationSetActivity.toggleNotificationAccept(adapter.activity, checkIcon, statusText, position);
    }
}
