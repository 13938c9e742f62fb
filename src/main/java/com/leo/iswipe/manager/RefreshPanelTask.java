/*
 * Runnable whose single action is calling openCamera on the given manager.
 */
package com.leo.iswipe.manager;

final class RefreshPanelTask implements Runnable{

	final QuickSwitchManager manager;

	RefreshPanelTask(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.openCamera();
	}

}
