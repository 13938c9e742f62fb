/*
 * Runnable that asks the FloatWindowHelper instance for the manager's context to close its panel.
 */
package com.leo.iswipe.manager;

final class RefreshServiceTaskC implements Runnable {

	final QuickSwitchManager manager;

	RefreshServiceTaskC(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		FloatWindowHelper.getInstance(manager.context).closePanel(); 
	}
}
