/*
 * Holds the child view and its context together with default ripple settings. The defaults include
 * a 350 duration, a 75 fade duration, a 35 radius and 0.2 alpha, with delayed click and hover both
 * on.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.view.View;

public final class RippleConfig {
	
	private final Context context;
	private final View childView;
	
	public RippleConfig(final View view) {
		this.childView = view;
		this.context = childView.getContext();
	}
	
	private int rippleColor = 0x545454;
	private boolean ripplePersistent = false;
	private boolean rippleHover = true;
	private float rippleRadius = 35f;
	private int rippleDuration = 350;
	private float rippleAlpha = 0.2f;
	private boolean rippleDelayClick = true;
	private int fadeDuration = 75;
	private boolean rippleInAdapter = false;
	private int rippleOffset = 0;
	private boolean rippleOverlay = false;
	private float ripplePadding = 0;
}
