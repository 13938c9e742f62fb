package com.leo.iswipe.ui.dialog;

import android.content.DialogInterface;

/*
 * Forwards the confirm click to the dialog's ConfirmListener, if one is set
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final QuickGestureSeekBarDialog owner;
	ConfirmClickListener(QuickGestureSeekBarDialog owner){
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With no listener set, the click has no effect; nothing in this path dismisses the
		// dialog.
		if(owner.listener != null){
			owner.listener.onConfirm();
		}
	}
}
