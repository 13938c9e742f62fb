/*
 * Five dots that bob up and down in a staggered wave. onFinishInflate inflates the dot layout into
 * this view and collects the five dot ImageViews. startLoadingAnim sets mLoading and plays the
 * wave: it builds fresh animators, starts dot 0 at once and posts starters for dots 1 to 4 on
 * mHandler at 120 ms steps. stopLoadingAnim clears the flag, detaches animator listeners, cancels
 * the animators and resets every dot to its resting position.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.util.DensityUtils;

public class WebLoadingLayout extends LinearLayout
{
	/**
	 * Must match the five iv ids looked up in initDots and the five animators built in initAnim.
	 */
	private int mDotCount = 5;
	private ImageView[] mDotViews;

	PropertyAnimator[] mAnimators;
	float mAmplitude;

	boolean mLoading;
	Handler mHandler;

	public WebLoadingLayout(Context context)
	{
		super(context);
	}

	public WebLoadingLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	private void initAnim()
	{
		// Each dot moves along translationY through 0, then up by mAmplitude, back to 0, down by
		// mAmplitude and back to 0, over 1000 ms.
		PropertyAnimator pvhDot0 = PropertyAnimator.ofFloat(mDotViews[0],
				"translationY", new float[] { 0f, -mAmplitude, 0, mAmplitude,
						0 });
		pvhDot0.setDuration(1000);

		PropertyAnimator pvhDot1 = PropertyAnimator.ofFloat(mDotViews[1],
				"translationY", new float[] { 0f, -mAmplitude, 0, mAmplitude,
						0 });
		pvhDot1.setDuration(1000);

		PropertyAnimator pvhDot2 = PropertyAnimator.ofFloat(mDotViews[2],
				"translationY", new float[] { 0f, -mAmplitude, 0, mAmplitude,
						0 });
		pvhDot2.setDuration(1000);

		PropertyAnimator pvhDot3 = PropertyAnimator.ofFloat(mDotViews[3],
				"translationY", new float[] { 0, -mAmplitude, 0, mAmplitude, 0 });
		pvhDot3.setDuration(1000);

		PropertyAnimator pvhDot4 = PropertyAnimator.ofFloat(mDotViews[4],
				"translationY", new float[] { 0, -mAmplitude, 0, mAmplitude, 0 });
		pvhDot4.setDuration(1000);
		// Only the last dot's animator gets this listener.
		pvhDot4.addListener(new LoadingAnimListener(this));
		mAnimators = new PropertyAnimator[] { pvhDot0, pvhDot1, pvhDot2,
				pvhDot3, pvhDot4 };
	}

	private void initDots()
	{
		// Ten dp converted to pixels; this sets how far each dot moves up and down.
		mAmplitude = DensityUtils.dpToPx(getContext(), 10);

		mDotViews = new ImageView[mDotCount];
		mDotViews[0] = (ImageView) findViewById(R.id.iv1);
		mDotViews[1] = (ImageView) findViewById(R.id.iv2);
		mDotViews[2] = (ImageView) findViewById(R.id.iv3);
		mDotViews[3] = (ImageView) findViewById(R.id.iv4);
		mDotViews[4] = (ImageView) findViewById(R.id.iv5);
	}

	@Override
	protected void onFinishInflate()
	{
		// The dot layout is inflated into this view before initDots, because the findViewById
		// calls there need its children.
		LayoutInflater.from(getContext())
				.inflate(R.layout.loading_layout, this);
		mHandler = new Handler();
		initDots();
		super.onFinishInflate();
	}

	final void playLoadingAnim()
	{
		// Builds new animators on every play, replacing any array from an earlier call.
		initAnim();
		mAnimators[0].start();
		// Delays of 120, 240, 360 and 480 ms put the start of each dot a fixed step behind the one
		// before it.
		mHandler.postDelayed(new DelayedDot1Starter(this), 120);
		mHandler.postDelayed(new DelayedDot2Starter(this), 240);
		mHandler.postDelayed(new DelayedDot3Starter(this), 360);
		mHandler.postDelayed(new DelayedDot4Starter(this), 480);

	}

	public void startLoadingAnim()
	{
		mLoading = true;
		playLoadingAnim();
	}

	public void stopLoadingAnim()
	{
		mLoading = false;
		// If the animation has never been started, mAnimators is null and the dots are left
		// untouched.
		if (mAnimators != null)
		{
			for (PropertyAnimator animator : mAnimators)
			{
				// Listeners are removed before cancel, so none of them is called by this cancel.
				if (animator.getListeners() != null)
				{
					animator.getListeners().clear();
				}
				animator.cancel();
			}
			for (ImageView iv : mDotViews)
			{
				iv.setTranslationY(0);
			}
		}
	}
}
