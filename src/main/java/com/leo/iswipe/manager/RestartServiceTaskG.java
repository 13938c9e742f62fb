/*
 * Runnable that closes the FloatWindowHelper panel for the manager's context, then collapses the
 * status bar through QuickSwitchManager.
 */
package com.leo.iswipe.manager;

final class RestartServiceTaskG implements Runnable{

	final QuickSwitchManager manager;

	RestartServiceTaskG(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		FloatWindowHelper.getInstance(manager.context).closePanel(); 
		QuickSwitchManager.collapseStatusBar(manager.context);
	}
}
