/*
 * Fallback check run on the main thread: if the main floating view is showing, no longer being
 * created, and isAutoOpen is still set, it calls resetBackOpen(true).
 * PanelStateListener.onPanelSlide clears isAutoOpen, so any slide turns this into a no-op.
 */
package com.leo.iswipe.view.slidinguppanel;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.util.Logger;

// 保护
final class AutoOpenCheckTask implements Runnable {
	final MainSlidingUpPanelLayout panel;
	
	AutoOpenCheckTask(MainSlidingUpPanelLayout panel) {
		this.panel = panel;
	}
	
	@Override
	public final void run() {
		if (FloatWindowHelper.getInstance(panel.getContext())
				.isMainShowing() && !FloatWindowHelper.mainCreating
					&& panel.isAutoOpen) {
			panel.resetBackOpen(true);
			Logger.logDebug("kkfllo", "打开失败　保护");
		}
		

	}
}
