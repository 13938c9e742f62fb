/*
 * Runnable that asks the FloatWindowHelper instance for the manager's context to close its panel.
 */
package com.leo.iswipe.manager;

final class RefreshServiceTaskF implements Runnable {

	final QuickSwitchManager manager;

	RefreshServiceTaskF(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		FloatWindowHelper.getInstance(manager.context).closePanel(); 
	}
}
