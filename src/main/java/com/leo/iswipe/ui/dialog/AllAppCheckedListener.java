/*
 * Reacts to any check change on the all-apps box, whatever isChecked is, by marking that box
 * selected, unselecting the just-home box and showing the app filter.
 */
package com.leo.iswipe.ui.dialog;

import android.widget.CompoundButton;

final class AllAppCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final SlideTimeDialog owner;

	AllAppCheckedListener(SlideTimeDialog slideTimeDialog) {
		owner = slideTimeDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
		owner.justHomeCheck.setSelected(false);
		owner.allAppCheck.setSelected(true);
		owner.setFilterVisible(true);
	}
}
