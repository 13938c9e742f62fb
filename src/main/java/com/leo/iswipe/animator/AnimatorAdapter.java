/*
 * Start and end are empty here and cancel comes from the interface's default, so a subclass
 * overrides only the callbacks it uses.
 */
package com.leo.iswipe.animator;

public abstract class AnimatorAdapter implements AnimatorListener {
	@Override
	public void onAnimationStart(Animator2 animation) {
	}

	@Override
	public void onAnimationEnd(Animator2 animation) {
	}
}
