package com.leo.iswipe.view.slidinguppanel;

/**
 * Told when SlidingUpPanelLayout starts to open.
 */
public interface PanelOpenListener {
	void onOpened();
}
