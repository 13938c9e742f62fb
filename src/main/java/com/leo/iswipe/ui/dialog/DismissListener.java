/*
 * Default AlarmDialog button action that dismisses the dialog passed to onClick, whichever button
 * fired.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	final AlarmDialog owner;

	DismissListener(AlarmDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
