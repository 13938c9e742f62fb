/*
 * Abstracts the inset handling of the sliding panel; insets are passed as Object and only
 * implementations interpret them.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Window-insets support of SlidingUpPanelLayout, per API level.
 */
interface CompatApi {
	int getIntValue(Object insets);

	void bindView(View child, Object insets, int gravity);

	void bindLayoutParams(ViewGroup.MarginLayoutParams lp, Object insets, int gravity);

	void attachView(View view);

	Drawable getDrawable(Context context);
}
