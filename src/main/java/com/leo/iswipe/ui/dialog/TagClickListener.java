package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes clicks on the confirm button to the listener stored in its tag
 *
 */
final class TagClickListener implements View.OnClickListener{
	final QuickGestureSeekBarDialog owner;
	TagClickListener(QuickGestureSeekBarDialog owner){
		this.owner = owner;
	}
	/**
	 * The 1 passed as which is ignored by ConfirmClickListener; a tag of any other type makes the
	 * cast throw.
	 */
	@Override
	public final void onClick(View v) {
		((DialogInterface.OnClickListener)owner.confirmButton.getTag()).onClick(owner, 1);
	}
}
