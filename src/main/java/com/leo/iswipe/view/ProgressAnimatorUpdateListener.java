package com.leo.iswipe.view;

import android.animation.ValueAnimator;

/**
 * 监听进度条动态更新
 */
final class ProgressAnimatorUpdateListener implements
		ValueAnimator.AnimatorUpdateListener
{

	/**
	 * Turns each frame of a ValueAnimator into the progress of a CircleProgressBar, scaled by the
	 * angle offset of the bar's current tab, and redraws the bar. The animated value must be a
	 * Float, or the cast fails.
	 */
	final CircleProgressBar bar;

	ProgressAnimatorUpdateListener(CircleProgressBar bar1)
	{
		super();
		bar = bar1;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueanimator)
	{
		float value = ((Float) valueanimator.getAnimatedValue()).floatValue();
		// Only tab indices 1 and 2 are handled; for any other index mProgress stays unchanged and
		// the bar is not redrawn. For example, a value of 0.5 with an offset of 90 gives a
		// progress of 45.
		if (bar.mTabIndex == 1)
		{
			bar.mProgress = value * bar.mSecondeTabAngleOffset;
			bar.invalidate();
		}
		else if (bar.mTabIndex == 2)
		{
			bar.mProgress = value * bar.mThirdTabAngleOffset;
			bar.invalidate();
		}
	}
}
