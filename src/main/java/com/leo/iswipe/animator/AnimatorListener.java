package com.leo.iswipe.animator;

/**
 * Start and end of an {@link Animator2}. The no-arg cancel slot is named onAnimationCancel by
 * most listeners and onShown by three of them; both are called when the animator is cancelled.
 */
public interface AnimatorListener {
	void onAnimationStart(Animator2 animation);

	void onAnimationEnd(Animator2 animation);

	default void onAnimationCancel() {
	}

	default void onShown() {
	}
}
