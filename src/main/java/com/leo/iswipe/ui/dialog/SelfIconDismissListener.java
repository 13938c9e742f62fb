/*
 * Default SelfIconAlarmDialog button action that dismisses the dialog passed to onClick, for
 * either button.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;

final class SelfIconDismissListener implements DialogInterface.OnClickListener {
	final SelfIconAlarmDialog owner;

	SelfIconDismissListener(SelfIconAlarmDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
