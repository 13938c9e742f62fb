/*
 * Dialog button handler that opens an app store page through DeviceUtils, logs the open event to
 * analytics and then dismisses the dialog.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.DeviceUtils;

final class MessageCenterCleanListener implements DialogInterface.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterCleanListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceUtils.openAppStorePage(activity);
        Analytics.logEvent(activity, "PG_clean_message", "PG_clean_message_open");
        dialog.dismiss();
    }
}
