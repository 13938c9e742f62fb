/*
 * Makes a click anywhere on the area row flip the dialog's area checkbox, so checked becomes
 * unchecked and the reverse.
 */
package com.leo.iswipe.ui.dialog;

import android.view.View;

final class AreaClickListener implements View.OnClickListener {
	final DoubleChoiceDialog owner;

	AreaClickListener(DoubleChoiceDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		boolean isChecked = owner.isAreaChecked();
		if (isChecked) {
			owner.setAreaChecked(false);
		} else {
			owner.setAreaChecked(true);
		}
	}
}
