/*
 * Clears the pressed state of the ripple layout's child view when run.
 */
package com.leo.iswipe.view.slidinguppanel;

final class PressResetTask implements Runnable {
	
	final MaterialRippleLayout rippleLayout;
	
	PressResetTask(MaterialRippleLayout rippleLayout) {
		this.rippleLayout = rippleLayout;
		
	}
	
	@Override
	public void run() {
		rippleLayout.childView.setPressed(false);
	}

}
