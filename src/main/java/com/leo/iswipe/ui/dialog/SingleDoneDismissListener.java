/*
 * The single button's action: it dismisses the dialog passed to onClick, which is the owning
 * SingleDoneDialog.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;

final class SingleDoneDismissListener implements DialogInterface.OnClickListener {
	final SingleDoneDialog owner;

	SingleDoneDismissListener(SingleDoneDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
