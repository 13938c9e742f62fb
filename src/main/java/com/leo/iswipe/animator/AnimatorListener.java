/*
 * Each start and end callback receives the wrapper; cancel takes no argument and does nothing by
 * default.
 */
package com.leo.iswipe.animator;

/**
 * Start, end and cancel of an {@link Animator2}.
 */
public interface AnimatorListener {
	void onAnimationStart(Animator2 animation);

	void onAnimationEnd(Animator2 animation);

	default void onAnimationCancel() {
	}
}
