/*
 * Runnable that refreshes the manager's mobile data state, then updates the ServiceHelper for its
 * context, then calls onMobileDataStateUpdated, in that order.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.util.ServiceHelper;

final class RefreshPanelAndTaskTaskA implements Runnable {

	final QuickSwitchManager manager;

	RefreshPanelAndTaskTaskA(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.updateMobileDataState();
		ServiceHelper.getInstance(manager.context).update();
		manager.onMobileDataStateUpdated();
	}
}
