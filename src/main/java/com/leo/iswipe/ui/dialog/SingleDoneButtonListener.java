/*
 * Reads the action from the clicked view's own tag and calls it with the owning SingleDoneDialog
 * and which 0.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

final class SingleDoneButtonListener implements View.OnClickListener {
	final SingleDoneDialog owner;

	SingleDoneButtonListener(SingleDoneDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener) v.getTag()).onClick(owner, 0);
	}
}
