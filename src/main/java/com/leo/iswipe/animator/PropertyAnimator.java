/*
 * Adds object-property animation to AnimationUpdate and tracks every instance between start and
 * end in a static set, so clearAllAnimations can stop them all at once.
 */
package com.leo.iswipe.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Animates properties of a target object: wraps an android.animation.ObjectAnimator.
 */
public final class PropertyAnimator extends AnimationUpdate {
	/**
	 * A LinkedHashSet keeps start order and holds each animator only once, even if it is restarted
	 * while already running.
	 */
	private static final Set<PropertyAnimator> running = new LinkedHashSet<>();

	private PropertyAnimator(ObjectAnimator animator) {
		super(animator);
		// This Android listener is separate from the wrapper's listeners and exists only to
		// maintain the running set.
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				running.add(PropertyAnimator.this);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// This also runs after a cancel, so cancelled animators leave the set as well.
				running.remove(PropertyAnimator.this);
			}
		});
	}

	/**
	 * propertyName must match a setter on the target, as ObjectAnimator requires; for example
	 * "alpha" uses setAlpha.
	 */
	public static PropertyAnimator ofFloat(Object target, String propertyName, float... values) {
		return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
	}

	/**
	 * Copies the inner Android holders in order, so several properties animate on one timeline.
	 */
	public static PropertyAnimator ofPropertyValuesHolder(Object target, PropertyValuesHolder... values) {
		android.animation.PropertyValuesHolder[] holders = new android.animation.PropertyValuesHolder[values.length];
		for (int i = 0; i < values.length; i++) {
			holders[i] = values[i].holder;
		}
		return new PropertyAnimator(ObjectAnimator.ofPropertyValuesHolder(target, holders));
	}

	/** Cancels every property animation that has been started and not yet ended. */
	public static void clearAllAnimations() {
		// Iterates over a copy, because each cancel ends an animator and its end callback removes
		// it from running during the loop.
		for (PropertyAnimator animator : new ArrayList<>(running)) {
			animator.cancel();
		}
	}

	@Override
	public PropertyAnimator setDuration(long duration) {
		super.setDuration(duration);
		return this;
	}

}
