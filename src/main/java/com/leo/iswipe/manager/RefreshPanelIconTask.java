/*
 * Runnable that refreshes the manager's wifi state and only then calls onWifiStateUpdated on it.
 */
package com.leo.iswipe.manager;

final class RefreshPanelIconTask implements Runnable {

	final QuickSwitchManager manager;

	RefreshPanelIconTask(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.updateWifiState();
		manager.onWifiStateUpdated();
	}

}
