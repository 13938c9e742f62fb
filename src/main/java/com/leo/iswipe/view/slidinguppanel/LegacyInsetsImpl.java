/*
 * CompatApi with nothing to do, chosen by SlidingUpPanelLayout below API 21. The top inset is
 * always 0, binding and attaching do nothing, and the drawable is null, so no status-bar
 * background is ever drawn.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

final class LegacyInsetsImpl implements CompatApi {
	@Override
	public final int getIntValue(Object insets) {
		return 0;
	}

	@Override
	public final void bindView(View child, Object mLastInsets,
			int cgrav) {
	}

	@Override
	public final void bindLayoutParams(
			ViewGroup.MarginLayoutParams lp, Object mLastInsets, int cgrav) {
	}

	@Override
	public final void attachView(View drawer) {
	}

	@Override
	public final Drawable getDrawable(Context contexts) {
		return null;
	}
}
