/*
 * Receives window insets, along with whether a status-bar background should be drawn.
 */
package com.leo.iswipe.view.slidinguppanel;

public abstract interface ChildInsetsReceiver {
	public abstract void setChildInsets(Object insets,
			boolean drawStatusBarBackground);
}
