/*
 * Gesture listener that closes the panel on a single tap landing above the middle content area. It
 * logs the event, calls applyHolderClose and notifies the float activity if one is registered.
 * Taps elsewhere are consumed without any action.
 */
package com.leo.iswipe.view.panel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.leo.iswipe.activity.MainActionCallback;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.Logger;

final class PanelTapCloseListener extends GestureDetector.SimpleOnGestureListener {
	final PanelContainer container;

	PanelTapCloseListener(PanelContainer panelContainer) {
		this.container = panelContainer;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		Logger.logDebug("PanelContainer",
				"onSingleTapUp");
		// Compares the tap's y with the content container's top; for example, with top 400, a tap
		// at y 250 closes the panel.
		if (e.getY() < container.mMidContentContainer.getTop()) {
			// a tap above the content area closes the panel
			Analytics.logEvent(container.getContext(),
					"home_close", "home_close_blank");
			container.applyHolderClose();
			MainActionCallback floatActivity = FloatWindowHelper.getInstance(container.getContext())
					.getFloatActivity();
			if (floatActivity != null) {
				floatActivity.onPrimaryAction();
			}
		}
		// Returns true for every single tap, so the detector reports the tap as handled even when
		// nothing closes.
		return true;
	}
}
