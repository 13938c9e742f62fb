/*
 * Default NewAlertDialog button action that dismisses the dialog handed to onClick, whichever
 * button was pressed.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;

final class NewAlertDismissListener implements DialogInterface.OnClickListener {
	final NewAlertDialog owner;

	NewAlertDismissListener(NewAlertDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
