/*
 * Forwards a left-button click to the DialogInterface listener kept in that button's tag, with the
 * owning dialog and which 0.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

final class NewAlertLeftListener implements View.OnClickListener {
	final NewAlertDialog owner;

	NewAlertLeftListener(NewAlertDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener) (owner.leftButton
				.getTag())).onClick(owner, 0);
	}
}
