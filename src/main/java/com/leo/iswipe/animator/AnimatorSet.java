/*
 * Groups wrapped animators by unwrapping them into the Android set. Their own wrapper listeners
 * keep working because those listeners sit on the underlying animators.
 */
package com.leo.iswipe.animator;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Plays animators together or one after another: wraps an android.animation.AnimatorSet.
 */
public final class AnimatorSet extends Animator2 {
	/**
	 * Kept typed as a set, since the base class field only exposes the plain Animator API.
	 */
	private final android.animation.AnimatorSet set;

	public AnimatorSet() {
		this(new android.animation.AnimatorSet());
	}

	private AnimatorSet(android.animation.AnimatorSet set) {
		super(set);
		this.set = set;
	}

	/**
	 * Takes each wrapper's inner Android animator, keeping the order given, which matters for
	 * playSequentially.
	 */
	private static ArrayList<Animator> unwrap(Collection<? extends Animator2> animators) {
		ArrayList<Animator> list = new ArrayList<>();
		for (Animator2 animator : animators) {
			list.add(animator.animator);
		}
		return list;
	}

	public void playTogether(Animator2... animators) {
		set.playTogether(unwrap(java.util.Arrays.asList(animators)));
	}

	public void playTogether(Collection<? extends Animator2> animators) {
		set.playTogether(unwrap(animators));
	}

	/**
	 * Each animator starts when the one before it ends, in argument order.
	 */
	public void playSequentially(Animator2... animators) {
		set.playSequentially(unwrap(java.util.Arrays.asList(animators)));
	}

	@Override
	public AnimatorSet setDuration(long duration) {
		// An Android AnimatorSet applies its duration to every child, which overrides the
		// children's own durations.
		super.setDuration(duration);
		return this;
	}
}
