package com.leo.iswipe.view.slidinguppanel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tracks long presses for MaterialRippleLayout. Each down resets hasPerformedLongPress, and a long
 * press stores whether the child handled performLongClick; RippleClickTask checks that flag to
 * suppress the following click.
 */
final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final MaterialRippleLayout rippleLayout;
	
	RippleGestureListener(MaterialRippleLayout layout) {
		rippleLayout = layout;
		
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		rippleLayout.hasPerformedLongPress = false;
		return super.onDown(event);
	}

	@Override
	public void onLongPress(MotionEvent event) {
		rippleLayout.hasPerformedLongPress = rippleLayout.childView.performLongClick();
		if(rippleLayout.hasPerformedLongPress) {
			// The ripple starts with a null end action, so RippleAnimatorListener runs no click
			// after it.
			if(rippleLayout.rippleHover) rippleLayout.startRipple(null);
			rippleLayout.cancelPressedEvent();
		}
	}
}
