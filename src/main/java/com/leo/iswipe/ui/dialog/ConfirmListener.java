package com.leo.iswipe.ui.dialog;

/**
 * Listener for "Confirm"
 */
public interface ConfirmListener {
	/**
	 * Called on every confirm click; the dialog stays open unless the implementation closes it.
	 */
	public abstract void onConfirm();
}
