/*
 * Dialog button handler whose only effect is to dismiss the dialog; it never uses the activity it
 * holds.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

final class MessageCenterCancelListener implements DialogInterface.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterCancelListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
