package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Defaults to MATCH_PARENT for both sizes; gravity 0 marks the content child.
 */
public class SlidingUpPanelLayout$LayoutParams extends ViewGroup.MarginLayoutParams {
	public SlidingUpPanelLayout$LayoutParams() {
		super(-1, -1);
	}

	int minVisibleHeight;
	public int gravity = 0;
	float slideOffset;

	public SlidingUpPanelLayout$LayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				SlidingUpPanelLayout.LAYOUT_ATTRS);
		this.gravity = a.getInt(0, 0);
		this.minVisibleHeight = a.getDimensionPixelOffset(1, 0);
		a.recycle();
	}

	public SlidingUpPanelLayout$LayoutParams(
			SlidingUpPanelLayout$LayoutParams source) {
		// Copies gravity only; minVisibleHeight and slideOffset start at 0.
		super(source);
		this.gravity = source.gravity;
	}

	public SlidingUpPanelLayout$LayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public SlidingUpPanelLayout$LayoutParams(
			ViewGroup.MarginLayoutParams source) {
		super(source);
	}
}
