/*
 * Callbacks for the panel's slide progress and for reaching the open or closed state.
 */
package com.leo.iswipe.view.slidinguppanel;

public abstract interface PanelListener {
	public abstract void onPanelSlide(float slideOffset);

	public abstract void onPanelOpened();

	public abstract void onPanelClosed();
}
