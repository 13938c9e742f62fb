/*
 * Every wrapper builds this base on one Android animator and attaches a single adapter to it. That
 * adapter fans start, cancel and end out to this class's own listeners. Timing calls pass straight
 * through to the wrapped animator.
 */
package com.leo.iswipe.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;

import java.util.ArrayList;

/**
 * Base of the animators: wraps an android.animation.Animator and hands its callbacks to the
 * {@link AnimatorListener}s with this wrapper as the animation.
 */
public abstract class Animator2 {
	/**
	 * Package-private so that AnimatorSet can unwrap child animators.
	 */
	final Animator animator;
	/**
	 * Stays null until the first addListener call, which saves a list for animators that nobody
	 * listens to.
	 */
	private ArrayList<AnimatorListener> listeners;

	Animator2(Animator animator) {
		this.animator = animator;
		// Attached once in the constructor, so listeners added later are still reached through
		// copyListeners.
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The loop works on a snapshot, so a listener may add listeners during a callback
				// without breaking the loop.
				for (AnimatorListener l : copyListeners()) {
					l.onAnimationStart(Animator2.this);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				for (AnimatorListener l : copyListeners()) {
					// Cancel passes no animation; a listener that needs one has to keep its own
					// reference.
					l.onAnimationCancel();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				for (AnimatorListener l : copyListeners()) {
					// Android calls this after onAnimationCancel as well, so end listeners run for
					// cancelled animations too.
					l.onAnimationEnd(Animator2.this);
				}
			}
		});
	}

	private ArrayList<AnimatorListener> copyListeners() {
		// Returns an empty list before any listener exists, so the callbacks above need no null
		// check.
		return listeners == null ? new ArrayList<AnimatorListener>() : new ArrayList<>(listeners);
	}

	public void addListener(AnimatorListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		listeners.add(listener);
	}

	/**
	 * Returns the live list, or null if no listener was ever added; changes made to it affect
	 * later callbacks.
	 */
	public ArrayList<AnimatorListener> getListeners() {
		return listeners;
	}

	public Animator2 setDuration(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public void setStartDelay(long startDelay) {
		animator.setStartDelay(startDelay);
	}

	public void setInterpolator(TimeInterpolator interpolator) {
		animator.setInterpolator(interpolator);
	}

	public void start() {
		animator.start();
	}

	public void cancel() {
		animator.cancel();
	}

	public void end() {
		animator.end();
	}

	public boolean isRunning() {
		return animator.isRunning();
	}
}
