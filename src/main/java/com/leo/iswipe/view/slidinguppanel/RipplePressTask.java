/*
 * Turns a pending press into a real one: it clears prepressed, forwards the stored event to the
 * child, marks the child pressed, and starts the hover when rippleHover is set.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.view.MotionEvent;

final class RipplePressTask implements Runnable {
	
	final MaterialRippleLayout rippleLayout;
	private final MotionEvent event;
	
	public RipplePressTask(MaterialRippleLayout layout, MotionEvent event) {
		this.rippleLayout = layout;
		this.event = event;
	}
	
	@Override
	public void run() {
		rippleLayout.prepressed = false;
		// Disabling long-click before forwarding the event keeps the child from starting its own
		// long-press timer, leaving long presses to RippleGestureListener.
		rippleLayout.childView.setLongClickable(false);
		rippleLayout.childView.onTouchEvent(event);
		rippleLayout.childView.setPressed(true);
		if(rippleLayout.rippleHover) rippleLayout.startHover();
	}

}
