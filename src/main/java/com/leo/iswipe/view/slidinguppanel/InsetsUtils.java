/*
 * Static helpers that use API 21 WindowInsets, passed around as Object. They read the top inset,
 * load the status-bar drawable from the theme, and install InsetsListener. They also pass insets
 * to a child, either by dispatching them or by writing them into its margins, after trimming one
 * side according to cgrav.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

@TargetApi(21)
public final class InsetsUtils {
	/**
	 * The theme attribute whose drawable paints the status-bar area.
	 */
	private static final int[] STATUS_BAR_ATTRS = { android.R.attr.colorPrimaryDark };

	/**
	 * A null value means no insets have arrived yet, so the top inset counts as 0.
	 */
	public static int getTopInset(Object insets) {
		return insets != null ? ((android.view.WindowInsets) insets)
				.getSystemWindowInsetTop() : 0;
	}

	/**
	 * Returns the theme's drawable for the attribute, or null if it is not set; the finally block
	 * recycles the TypedArray even when reading fails.
	 */
	public static Drawable getStatusBarDrawable(Context context) {
		TypedArray a = context.obtainStyledAttributes(STATUS_BAR_ATTRS);
		try {
			return a.getDrawable(0);
		} finally {
			a.recycle();
		}
	}

	/**
	 * Only a ChildInsetsReceiver panel gets the listener, because InsetsListener casts the view to
	 * that type.
	 */
	public static void enableInsets(View panel) {
		if ((panel instanceof ChildInsetsReceiver)) {
			panel.setOnApplyWindowInsetsListener(new InsetsListener());
			panel.setSystemUiVisibility(1280);
		}
	}

	/**
	 * When cgrav is 3 the right inset is zeroed, when it is 5 the left inset is zeroed, and any
	 * other value passes the insets through unchanged before dispatch.
	 */
	public static void applyInsetsToView(View panel, Object insets,
			int cgrav) {
		android.view.WindowInsets wi = (android.view.WindowInsets) insets;
		if (cgrav == 3) {
			wi = wi.replaceSystemWindowInsets(wi.getSystemWindowInsetLeft(),
					wi.getSystemWindowInsetTop(), 0,
					wi.getSystemWindowInsetBottom());
		} else if (cgrav == 5) {
			wi = wi.replaceSystemWindowInsets(0, wi.getSystemWindowInsetTop(),
					wi.getSystemWindowInsetRight(),
					wi.getSystemWindowInsetBottom());
		}
		panel.dispatchApplyWindowInsets(wi);
	}

	/**
	 * Uses the same side trimming as applyInsetsToView.
	 */
	public static void applyInsetsToMargins(ViewGroup.MarginLayoutParams lp,
			Object insets, int cgrav) {
		android.view.WindowInsets wi = (android.view.WindowInsets) insets;
		if (cgrav == 3) {
			wi = wi.replaceSystemWindowInsets(wi.getSystemWindowInsetLeft(),
					wi.getSystemWindowInsetTop(), 0,
					wi.getSystemWindowInsetBottom());
		} else if (cgrav == 5) {
			wi = wi.replaceSystemWindowInsets(0, wi.getSystemWindowInsetTop(),
					wi.getSystemWindowInsetRight(),
					wi.getSystemWindowInsetBottom());
		}
		// The margins are overwritten with the trimmed insets, so any margins lp had before are
		// lost. For example, insets of left 0, top 72, right 0, bottom 48 with cgrav 3 give
		// margins of 0, 72, 0 and 48.
		lp.leftMargin = wi.getSystemWindowInsetLeft();
		lp.topMargin = wi.getSystemWindowInsetTop();
		lp.rightMargin = wi.getSystemWindowInsetRight();
		lp.bottomMargin = wi.getSystemWindowInsetBottom();
	}
}
