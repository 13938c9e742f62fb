/*
 * Pairs a property name with its values, so several properties can go into one PropertyAnimator.
 */
package com.leo.iswipe.animator;

/**
 * Values of one property for {@link PropertyAnimator#ofPropertyValuesHolder}.
 */
public final class PropertyValuesHolder {
	/**
	 * Package-private so that PropertyAnimator.ofPropertyValuesHolder can read the Android holder
	 * directly.
	 */
	final android.animation.PropertyValuesHolder holder;

	private PropertyValuesHolder(android.animation.PropertyValuesHolder holder) {
		this.holder = holder;
	}

	public static PropertyValuesHolder ofFloat(String propertyName, float... values) {
		return new PropertyValuesHolder(android.animation.PropertyValuesHolder.ofFloat(propertyName, values));
	}
}
