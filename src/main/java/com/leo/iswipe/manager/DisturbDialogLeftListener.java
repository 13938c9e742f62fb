/*
 * Dialog button listener that writes no preference, unlike DisturbDialogRightListener; whatever
 * button index arrives, it just dismisses the dialog passed in.
 */
package com.leo.iswipe.manager;

import android.content.DialogInterface;

/**
 * Keeps the message bubbles: only closes the do-not-disturb dialog.
 */
final class DisturbDialogLeftListener implements DialogInterface.OnClickListener {
    final FloatWindowHelper manager;

    DisturbDialogLeftListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
