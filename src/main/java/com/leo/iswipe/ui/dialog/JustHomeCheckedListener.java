/*
 * Mirror of AllAppCheckedListener: any check change on the just-home box marks it selected,
 * unselects the all-apps box and hides the app filter.
 */
package com.leo.iswipe.ui.dialog;

import android.widget.CompoundButton;

final class JustHomeCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final SlideTimeDialog owner;

	JustHomeCheckedListener(SlideTimeDialog slideTimeDialog) {
		owner = slideTimeDialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
		owner.justHomeCheck.setSelected(true);
		owner.allAppCheck.setSelected(false);
		owner.setFilterVisible(false);
	}
}
