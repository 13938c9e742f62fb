/*
 * Runs the DialogInterface listener stored in AlarmDialog's right button tag, passing the dialog
 * and which value 1.
 */
package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

final class RightButtonListener implements View.OnClickListener {
	final AlarmDialog owner;

	RightButtonListener(AlarmDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener) (owner.rightButton
				.getTag())).onClick(owner, 1);
	}
}
