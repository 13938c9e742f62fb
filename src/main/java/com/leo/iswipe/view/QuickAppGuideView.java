/*
 * Animates a guide view built around a chosen quick-start app icon, whose icon is looked up from
 * AppPreferences once the layout finishes inflating. All child views and property animators are
 * created once in initView, so every other method depends on the view having been inflated from
 * XML first. Two wave rings, a breathing small background and a rotating big background signal the
 * guide, and stopAnimation halts all three and returns the views to rest. Closing either blows the
 * icon up and fades it or shrinks the whole container; showOpenAnim grows the container back, and
 * resetView undoes the icon blow-up.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.animator.PropertyValuesHolder;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.GuideHelper;

public class QuickAppGuideView extends RelativeLayout {

	public boolean mAddinWindowManager;
	private RotateAnimation mRotateAnim;
	private RelativeLayout mQuickAppViewContainer;
	private ImageView mQuickAppView;
	ImageView mQuickAppViewBgSmall;
	ImageView mQuickAppViewBgBig;
	private ImageView mViewScaleOutOne;
	private ImageView mViewScaleOutTwo;
	PropertyAnimator mWaveOutOne;
	PropertyAnimator mWaveOutTwo;
	private AnimatorSet mWaveAnimSet;
	
	private PropertyAnimator mAnimationBreath;
	
	private PropertyAnimator mScaleInApp;
	private PropertyAnimator mScaleIn;
	private PropertyAnimator mScaleOut;

	public QuickAppGuideView(Context context) {
		super(context);
	}

	public QuickAppGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs from onFinishInflate, after the children exist; each animator keeps the child view
	 * found here as its target.
	 */
	private void initView() {
		mQuickAppView = (ImageView) findViewById(R.id.quick_app_view);
		mQuickAppViewBgSmall = (ImageView) findViewById(R.id.quick_app_view_bg_small);
		mQuickAppViewBgBig = (ImageView) findViewById(R.id.quick_app_view_bg_big);
		mQuickAppViewContainer = (RelativeLayout) findViewById(R.id.rl_quickapp_view);

		String quickStartAppPkg = AppPreferences.getInstance(getContext()).getQuickStartAppPkg();
		Drawable mAppMainIcon = AppUtils.getAppIcon(quickStartAppPkg, getContext());
		// When no icon is found for the stored package, the icon view keeps the background it was
		// inflated with.
		if (mAppMainIcon != null) {
			GuideHelper.setViewBackground(mQuickAppView, mAppMainIcon);
		}

		mViewScaleOutOne = (ImageView) findViewById(R.id.quick_app_view_scale1);
		mViewScaleOutTwo = (ImageView) findViewById(R.id.quick_app_view_scale2);
		
		// Breath takes the small background's alpha from 1 down to 0.4 and back over 1500 ms, with
		// repeat count -1.
		mAnimationBreath = PropertyAnimator.ofFloat(mQuickAppViewBgSmall, "alpha", new float[]{1.0F, 0.4F, 1.0F});
		mAnimationBreath.setDuration(1500);
		mAnimationBreath.setRepeatCount(-1);

		// The icon grows to 6.5 times its size while fading to 0 in 400 ms; resetView puts scale
		// and alpha back afterwards.
		PropertyValuesHolder pvhAppScaleX = PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.0f, 6.5f });
		PropertyValuesHolder pvhAppScaleY = PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.0f, 6.5f });
		PropertyValuesHolder pvhAppAlpha = PropertyValuesHolder.ofFloat("alpha", new float[] { 1.0f, 0f });
		mScaleInApp = PropertyAnimator.ofPropertyValuesHolder(mQuickAppView, pvhAppScaleX, pvhAppScaleY, pvhAppAlpha);
		mScaleInApp.setDuration(400);
		mScaleInApp.addListener(new GuideSettingAnimListenerTwo(this));
		
		// The container shrinks to nothing; mScaleOut below is its reverse, growing from 0 back to
		// 1 in the same 400 ms.
		PropertyValuesHolder pvhScaleIn = PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.0f, 0.0f });
		PropertyValuesHolder pvhScaleInY = PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.0f, 0.0f });
		mScaleIn = PropertyAnimator.ofPropertyValuesHolder(mQuickAppViewContainer, pvhScaleIn, pvhScaleInY);
		mScaleIn.setDuration(400);
		mScaleIn.addListener(new GuideSettingAnimListenerFour(this));
		
		PropertyValuesHolder pvhScaleOut = PropertyValuesHolder.ofFloat("scaleX", new float[] { 0.0f, 1.0f });
		PropertyValuesHolder pvhScaleOutY = PropertyValuesHolder.ofFloat("scaleY", new float[] { 0.0f, 1.0f });
		mScaleOut = PropertyAnimator.ofPropertyValuesHolder(mQuickAppViewContainer, pvhScaleOut, pvhScaleOutY);
		mScaleOut.setDuration(400);
		
		mScaleOut.addListener(new GuideSettingCallback(this));
		
		// Both rings share these holders and differ only in target and start delay: ring two
		// starts 600 ms late, half of the 1200 ms cycle, so the rings pulse alternately, one at 0,
		// 1200, 2400 ms and the other at 600, 1800 ms.
		PropertyValuesHolder pvhWaveScaleX = PropertyValuesHolder.ofFloat("scaleX", new float[] { 1.0f, 1.6f });
		PropertyValuesHolder pvhWaveScaleY = PropertyValuesHolder.ofFloat("scaleY", new float[] { 1.0f, 1.6f });
		PropertyValuesHolder pvhWaveAlpha = PropertyValuesHolder.ofFloat("alpha", new float[] { 1.4f, 0f });
		mWaveOutOne = PropertyAnimator.ofPropertyValuesHolder(mViewScaleOutOne, pvhWaveScaleX, pvhWaveScaleY, pvhWaveAlpha);
		mWaveOutOne.setDuration(1200);
		mWaveOutOne.setRepeatCount(-1);
		mWaveOutTwo = PropertyAnimator.ofPropertyValuesHolder(mViewScaleOutTwo, pvhWaveScaleX, pvhWaveScaleY, pvhWaveAlpha);
		mWaveOutTwo.setStartDelay(600);
		mWaveOutTwo.setDuration(1200);
		mWaveOutTwo.setRepeatCount(-1);
	}

	/**
	 * Undoes the end state of mScaleInApp (scale 6.5, alpha 0) and hides the rings that
	 * waveAnimation made visible.
	 */
	final void resetView() {
		mQuickAppView.setScaleX(1.0F);
		mQuickAppView.setScaleY(1.0F);
		mQuickAppView.setAlpha(1.0F);
		mViewScaleOutOne.setVisibility(View.INVISIBLE);
		mViewScaleOutTwo.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hands a RotateQuickAppTask holding this view to AsyncExecutor and starts the breathing alpha
	 * on the small background at once.
	 */
	final void rotateQuickAppView() {
		AsyncExecutor.execute(new RotateQuickAppTask(this));
		mAnimationBreath.start();
	}

	/**
	 * Cancels the breath and resets the small background's scale, then clears the big background's
	 * rotation through stopRotate.
	 */
	private void stopRotateAnim() {
		if(mAnimationBreath != null){
			mAnimationBreath.cancel();
			mQuickAppViewBgSmall.clearAnimation();
			mQuickAppViewBgSmall.setScaleX(1);
			mQuickAppViewBgSmall.setScaleY(1);
		}
		stopRotate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	/**
	 * Looks the icon view up itself when initView has not run yet, then shows the icon of pkgName
	 * as its background.
	 */
	public void refreshQuickAppView(String pkgName) {
		if (mQuickAppView == null) {
			mQuickAppView = ((ImageView) findViewById(R.id.quick_app_view));
		}
		Drawable drawable = AppUtils.getAppIcon(pkgName, getContext());
		GuideHelper.setViewBackground(mQuickAppView, drawable);
	}

	/**
	 * Waves, breath and rotation stop first; fromApp true then blows up the icon, false shrinks
	 * the container.
	 */
	public void showCloseAnim(boolean fromApp) {
		stopAnimation();
		if (fromApp) {
			// The start depends on isRunning() of both close animators, not only the one about to start.
			if (!mScaleInApp.isRunning() && !mScaleIn.isRunning()) {
				mScaleInApp.start();
			}
		} else {
			if (!mScaleIn.isRunning() && !mScaleInApp.isRunning()) {
				mScaleIn.start();
			}
		}
	}

	/**
	 * The guard keeps a second call from restarting the grow mid-way.
	 */
	public void showOpenAnim() {
		if (!mScaleOut.isRunning()) {
			mScaleOut.start();
		}

	}

	/**
	 * The rotation is built once and reused: a full turn about the big background's centre every
	 * 1000 ms, linear so speed stays even, repeating without end since -1 is Animation.INFINITE.
	 */
	public void startRotate() {
		if (mRotateAnim == null) {
			mRotateAnim = new RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF,0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
			mRotateAnim.setRepeatCount(-1);
			mRotateAnim.setInterpolator(new LinearInterpolator());
			mRotateAnim.setDuration(1000);
		}
		mQuickAppViewBgBig.startAnimation(mRotateAnim);
	}

	public void stopAnimation() {
		stopWaveAnimation();
		stopRotateAnim();
		// Also brings this view's own alpha back to fully opaque.
		setAlpha(1.0F);
	}

	public void stopRotate() {
		mQuickAppViewBgBig.clearAnimation();
	}

	/**
	 * Each animator is checked for null on its own, so this can be called before waveAnimation has
	 * ever built the set.
	 */
	public void stopWaveAnimation() {
		if (mWaveAnimSet != null) {
			mWaveAnimSet.cancel();
		}
		if (mWaveOutOne != null) {
			mWaveOutOne.cancel();
			mViewScaleOutOne.clearAnimation();
			// Scale is reset to 1 so the next wave starts from rest.
			mViewScaleOutOne.setVisibility(View.INVISIBLE);
			mViewScaleOutOne.setScaleX(1);
			mViewScaleOutOne.setScaleY(1);
		}
		if (mWaveOutTwo != null) {
			mWaveOutTwo.cancel();
			mViewScaleOutTwo.clearAnimation();
			mViewScaleOutTwo.setVisibility(View.INVISIBLE);
			mViewScaleOutTwo.setScaleX(1);
			mViewScaleOutTwo.setScaleY(1);
		}
	}

	/**
	 * The set is built on first use and reused; rings are shown only when it is not already
	 * running, and stopWaveAnimation hides them again.
	 */
	public void waveAnimation() {
		if (mWaveAnimSet == null) {
			mWaveAnimSet = new AnimatorSet();
			mWaveAnimSet.playTogether(mWaveOutOne, mWaveOutTwo);
		}
		if (!mWaveAnimSet.isRunning()) {
			mViewScaleOutOne.setVisibility(View.VISIBLE);
			mViewScaleOutTwo.setVisibility(View.VISIBLE);
			mWaveAnimSet.start();
		}
	}

}
