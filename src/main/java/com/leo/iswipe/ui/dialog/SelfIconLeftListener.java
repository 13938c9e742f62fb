/*
 * Forwards a left-button click to the listener in that button's tag, passing the owning dialog and
 * which 0.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

final class SelfIconLeftListener implements View.OnClickListener {
	final SelfIconAlarmDialog owner;

	SelfIconLeftListener(SelfIconAlarmDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener) (owner.leftButton
				.getTag())).onClick(owner, 0);
	}
}
