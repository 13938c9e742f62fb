/*
 * Callback for each frame of an AnimationUpdate.
 */
package com.leo.iswipe.animator;

public interface AnimationUpdateListener {
	void onAnimationUpdate(AnimationUpdate animation);
}
