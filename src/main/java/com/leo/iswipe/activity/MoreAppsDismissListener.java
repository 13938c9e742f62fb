/*
 * Dialog button handler that dismisses the activity's guideDialog field instead of the dialog
 * passed in.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

final class MoreAppsDismissListener implements DialogInterface.OnClickListener {
    final MoreAppsActivity activity;

    MoreAppsDismissListener(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MoreAppsActivity activity = this.activity;
        activity.guideDialog.dismiss();
    }
}
