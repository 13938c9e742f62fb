package com.leo.iswipe.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.leo.iswipe.R;

public class BaseDialog extends Dialog {
	/**
	 * 
	 * Instantiates a new base dialog.
	 *
	 * @param context the context
	 */
	public BaseDialog(Context context) {
		// Every dialog in this package gets the bt_dialog theme through this constructor.
		super(context, R.style.bt_dialog);
	}
}
