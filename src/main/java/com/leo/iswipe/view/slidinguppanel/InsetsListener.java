/*
 * Listener that gives each set of applied window insets to its view, which must implement
 * ChildInsetsReceiver. Status-bar drawing is flagged when the top inset is positive, and the
 * system window insets are then consumed.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.view.View;
import android.view.WindowInsets;

final class InsetsListener implements
		android.view.View.OnApplyWindowInsetsListener {
	@Override
	public final android.view.WindowInsets onApplyWindowInsets(View view,
			android.view.WindowInsets insets) {
		ChildInsetsReceiver panel = (ChildInsetsReceiver) view;

		panel.setChildInsets(insets, insets.getSystemWindowInsetTop() > 0);

		return insets.consumeSystemWindowInsets();
	}
}
