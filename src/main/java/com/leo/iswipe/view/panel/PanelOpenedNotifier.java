/*
 * Runnable posted by PanelOpenAnimListener after the open animation. It tells the floating main
 * view holder, when one exists, that the panel opened, and always resets the container's
 * notification mark.
 */
package com.leo.iswipe.view.panel;

import com.leo.iswipe.manager.FloatWindowHelper;

final class PanelOpenedNotifier implements Runnable {
	final PanelOpenAnimListener listener;

	PanelOpenedNotifier(PanelOpenAnimListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		MainViewHolder holder = FloatWindowHelper.getInstance(listener.container.getContext())
				.getMainView();
		if (holder != null) {
			holder.onPanelContainerOpened();
		}
		listener.container.resetNotificationMarke();

	}
}
