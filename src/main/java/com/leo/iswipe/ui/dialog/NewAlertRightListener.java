/*
 * Forwards a right-button click to the DialogInterface listener kept in that button's tag, with
 * the owning dialog and which 1.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

final class NewAlertRightListener implements View.OnClickListener {
	final NewAlertDialog owner;

	NewAlertRightListener(NewAlertDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener) (owner.rightButton
				.getTag())).onClick(owner, 1);
	}
}
