/*
 * Open listener that gets the FloatWindowHelper instance for the panel's context each time opening
 * is reported.
 */
package com.leo.iswipe.view.slidinguppanel;

import com.leo.iswipe.manager.FloatWindowHelper;

final class ManagerOpenListener implements PanelOpenListener {
	final MainSlidingUpPanelLayout panel;

	ManagerOpenListener(MainSlidingUpPanelLayout panel) {
		this.panel = panel;
	}

	@Override
	public final void onOpened() {
		FloatWindowHelper.getInstance(this.panel.getContext());
	}
}
