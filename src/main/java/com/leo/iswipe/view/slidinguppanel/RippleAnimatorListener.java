package com.leo.iswipe.view.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Finishes a ripple animation. Unless the ripple is persistent, it resets the radius to 0 and the
 * alpha to the layout's base rippleAlpha. It runs the end action only when rippleDelayClick is
 * set, and it always clears the child's pressed state.
 */
final class RippleAnimatorListener extends AnimatorListenerAdapter {
	
	final MaterialRippleLayout rippleLayout;
	final Runnable endAction;
	
	RippleAnimatorListener(MaterialRippleLayout layout, Runnable action) {
		rippleLayout = layout;
		endAction = action;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		if(!rippleLayout.ripplePersistent) {
			rippleLayout.setRadius(0f);
			rippleLayout.setRippleAlpha(rippleLayout.rippleAlpha);
		}
		if(endAction != null && rippleLayout.rippleDelayClick) endAction.run();
		rippleLayout.childView.setPressed(false);
	}
}
