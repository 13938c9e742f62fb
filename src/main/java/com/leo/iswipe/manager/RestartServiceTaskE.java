/*
 * Runnable that closes the FloatWindowHelper panel for the manager's context, then collapses the
 * status bar through QuickSwitchManager.
 */
package com.leo.iswipe.manager;

final class RestartServiceTaskE implements Runnable {

	final QuickSwitchManager manager;

	RestartServiceTaskE(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		FloatWindowHelper.getInstance(manager.context).closePanel(); 
		QuickSwitchManager.collapseStatusBar(manager.context);
	}
}
