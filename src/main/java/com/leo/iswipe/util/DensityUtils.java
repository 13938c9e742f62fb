/*
 * Converts between dp and pixels with the display density, rounding to the nearest pixel.
 */
package com.leo.iswipe.util;

import android.content.Context;

/**
 * Converts between dp and pixels with the display density.
 */
public final class DensityUtils {
	private DensityUtils() {
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to nearest: 11 dp at density 1.5 gives 16.5, then
		// 17.0, then 17.
		return (int) (dp * density(context) + 0.5f);
	}

	public static int pxToDp(Context context, float px) {
		return (int) (px / density(context) + 0.5f);
	}

	/** A dimension read in pixels, kept in pixels: the unit the callers place views in. */
	public static int convertDimension(Context context, int px) {
		return (int) adjustForDensity(context, px);
	}

	/** A dimension read with getDimension (already scaled for the density), in whole pixels. */
	public static float adjustForDensity(Context context, float px) {
		// Only rounds, with no density factor: 12.6 becomes 13.
		return Math.round(px);
	}

	private static float density(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
