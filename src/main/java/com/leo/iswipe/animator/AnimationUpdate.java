/*
 * Wraps a ValueAnimator so that callers get values, the fraction and update callbacks through this
 * wrapper. PropertyAnimator extends it for object properties.
 */
package com.leo.iswipe.animator;

import android.animation.ValueAnimator;

/**
 * A value animation: wraps an android.animation.ValueAnimator.
 */
public class AnimationUpdate extends Animator2 {
	final ValueAnimator valueAnimator;

	AnimationUpdate(ValueAnimator animator) {
		super(animator);
		valueAnimator = animator;
	}

	/**
	 * Animates between the given ints in order; for example ofInt(0, 100) yields Integers from 0
	 * to 100.
	 */
	public static AnimationUpdate ofInt(int... values) {
		return new AnimationUpdate(ValueAnimator.ofInt(values));
	}

	/**
	 * Overridden only to return this type, so calls such as ofInt(...).setDuration(...) can be
	 * chained.
	 */
	@Override
	public AnimationUpdate setDuration(long duration) {
		super.setDuration(duration);
		return this;
	}

	/**
	 * Sets how many more times the animation plays after its first run; ValueAnimator.INFINITE
	 * repeats it without end.
	 */
	public void setRepeatCount(int count) {
		valueAnimator.setRepeatCount(count);
	}

	/** The current value: an Integer for ofInt, a Float for a float property. */
	@SuppressWarnings("unchecked")
	public <T> T getAnimatedValue() {
		// The cast is unchecked, so asking for the wrong type fails with ClassCastException in the
		// caller, not here.
		return (T) valueAnimator.getAnimatedValue();
	}

	/** How far the animation has run, from 0 to 1. */
	public float getAnimatedFraction() {
		return valueAnimator.getAnimatedFraction();
	}

	public void addUpdateListener(final AnimationUpdateListener listener) {
		// The callback receives this wrapper rather than the Android animator, so a listener can
		// read getAnimatedValue from it.
		valueAnimator.addUpdateListener(animation -> listener.onAnimationUpdate(this));
	}
}
