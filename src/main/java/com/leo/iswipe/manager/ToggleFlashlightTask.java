/*
 * Runnable that reports a status change of the "flashlight" switch to the FloatWindowHelper
 * instance for the manager's context.
 */
package com.leo.iswipe.manager;

final class ToggleFlashlightTask implements Runnable {

	final QuickSwitchManager manager;

	ToggleFlashlightTask(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		FloatWindowHelper.getInstance(manager.context).onSwitchStatusChanged("flashlight");
	}

}
