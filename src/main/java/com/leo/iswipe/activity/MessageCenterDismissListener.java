/*
 * Dialog button handler that only dismisses the dialog and leaves the activity it holds untouched.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

final class MessageCenterDismissListener implements DialogInterface.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterDismissListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
