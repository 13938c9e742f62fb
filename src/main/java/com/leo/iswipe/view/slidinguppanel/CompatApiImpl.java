/*
 * Passes each CompatApi call straight to the matching InsetsUtils method, adding no logic of its
 * own.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * API 21 and up: hands the insets work to InsetsUtils.
 */
final class CompatApiImpl implements CompatApi {
	@Override
	public int getIntValue(Object insets) {
		// getIntValue yields the top inset.
		return InsetsUtils.getTopInset(insets);
	}

	@Override
	public void bindView(View child, Object insets, int gravity) {
		InsetsUtils.applyInsetsToView(child, insets, gravity);
	}

	@Override
	public void bindLayoutParams(ViewGroup.MarginLayoutParams lp, Object insets, int gravity) {
		InsetsUtils.applyInsetsToMargins(lp, insets, gravity);
	}

	@Override
	public void attachView(View view) {
		InsetsUtils.enableInsets(view);
	}

	@Override
	public Drawable getDrawable(Context context) {
		return InsetsUtils.getStatusBarDrawable(context);
	}
}
