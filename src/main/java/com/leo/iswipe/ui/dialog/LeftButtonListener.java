/*
 * Runs the DialogInterface listener stored in AlarmDialog's left button tag, passing the dialog
 * and which value 0.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

final class LeftButtonListener implements View.OnClickListener {
	final AlarmDialog owner;

	LeftButtonListener(AlarmDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener) (owner.leftButton
				.getTag())).onClick(owner, 0);
	}
}
