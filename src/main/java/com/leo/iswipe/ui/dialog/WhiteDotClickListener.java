/*
 * Makes a click anywhere on the white-dot row flip the dialog's white-dot checkbox between checked
 * and unchecked.
 */
package com.leo.iswipe.ui.dialog;

import android.view.View;

final class WhiteDotClickListener implements View.OnClickListener {
	final DoubleChoiceDialog owner;

	WhiteDotClickListener(DoubleChoiceDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		boolean isChecked = owner.isWhiteDotChecked();
		if (isChecked) {
			owner.setWhiteDotChecked(false);
		} else {
			owner.setWhiteDotChecked(true);
		}
	}
}
