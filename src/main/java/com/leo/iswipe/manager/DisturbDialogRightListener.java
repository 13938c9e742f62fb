/*
 * Dialog button listener that stores message-pop as disabled through the helper's context and then
 * dismisses. The preference is written before the dialog closes, whatever button index arrives.
 */
package com.leo.iswipe.manager;

import android.content.DialogInterface;

import com.leo.iswipe.AppPreferences;

/**
 * Turns the message bubbles off: new messages then only grow the grass on the white dot.
 */
final class DisturbDialogRightListener implements DialogInterface.OnClickListener {
    final FloatWindowHelper manager;

    DisturbDialogRightListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppPreferences.getInstance(manager.context).setMessagePopEnabled(false);
        dialog.dismiss();
    }
}
