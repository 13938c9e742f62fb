/*
 * Dialog button handler that clears all messages and dismisses the dialog. It then schedules
 * showPgDialog on the main thread with a delay of 100 through MessageCenterAppMasterRunnable. The
 * dialog is skipped if a specific package is installed, or if preferences report that the Pg
 * dialog was already shown.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.util.AppUtils;

final class MessageCenterAppMasterListener implements DialogInterface.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterAppMasterListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MessageCenterActivity.clearAllMessages(activity);
        dialog.dismiss();
        // Clearing and dismissing come before this check, so they happen whether or not the
        // follow-up dialog is offered.
        if (AppUtils.isPackageInstalled(activity, "com.leo.appmaster")) {
            return;
        }
        if (!AppPreferences.getInstance(activity).isGotoPgDialogShown()) {
            AsyncExecutor.runOnMainThreadDelayed(new MessageCenterAppMasterRunnable(this), 100);
        }
    }
}
