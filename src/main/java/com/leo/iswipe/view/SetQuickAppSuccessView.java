/*
 * Shows the guide that confirms a quick-start app has been set. After inflation it finds its child
 * views and fills the success text and icon from the package stored in AppPreferences. Attaching
 * to a window starts a slide and a scale animation and marks the guide as shown. Detaching cancels
 * the animations and re-enables float views. A click, or a back, home or 226 key event, asks
 * FloatWindowHelper to remove the tip. mGuideIsOpen links these steps: attach sets it before
 * starting, and stopAnimation clears it so that a later startAnimation call does nothing.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.PropertyAnimator;
import com.leo.iswipe.animator.PropertyValuesHolder;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;

public class SetQuickAppSuccessView extends RelativeLayout implements
		View.OnClickListener {
	RelativeLayout mRlDots;
	ImageView mQuickAppBlueBg, mQuickAppWhiteBigBg, mQuickAppWhiteBg,
			mQuickApp, mBlueCircle;

	PropertyAnimator mScale, mTrans;
	RelativeLayout mRlTranslation;
	/**
	 * True from attach until stopAnimation; startAnimation runs only while it is set.
	 */
	boolean mGuideIsOpen;

	private void initUI() {
		mRlTranslation = (RelativeLayout) findViewById(R.id.rl_translation);
		mBlueCircle = (ImageView) findViewById(R.id.blue_circle);
		mRlDots = (RelativeLayout) findViewById(R.id.rl_dots);
		mQuickApp = (ImageView) findViewById(R.id.quick_app);
		mQuickAppBlueBg = (ImageView) findViewById(R.id.quick_app_bluebg);
		mQuickAppWhiteBigBg = (ImageView) findViewById(R.id.quick_app_whitebg_big);
		mQuickAppWhiteBg = (ImageView) findViewById(R.id.quick_app_whitebg);
		TextView setSuccess = (TextView) findViewById(R.id.quick_app_set_success);

		// 快速启动应用名称和图标
		String appPackage = AppPreferences.getInstance(getContext())
				.getQuickStartAppPkg();
		String appLabel = AppUtils.getAppLabel(appPackage, getContext());
		// If the package has no icon, mQuickApp keeps the background it has from the layout.
		Drawable appDrawable = AppUtils.getAppIcon(appPackage, getContext());
		if (appDrawable != null)
			GuideHelper.setViewBackground(mQuickApp, appDrawable);
		// The app label fills the placeholder in the format string.
		setSuccess.setText(getContext().getString(
				R.string.whitedot_quikopen_success_text, appLabel));

		setOnClickListener(this);
	}

	private void listener() {
		setOnClickListener(this);
	}

	public SetQuickAppSuccessView(Context context) {
		super(context);
	}

	public SetQuickAppSuccessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initUI();
		listener();
	}

	final void startAnimation() {

		if (!mGuideIsOpen)
			return;
		// Both animators are built on first use and reused afterwards, so repeated calls restart
		// them without adding another listener. The slide moves the container from 0 to 110 dp
		// along X over 1200 ms.
		if (mTrans == null) {
			mTrans = PropertyAnimator
					.ofFloat(mRlTranslation, "translationX",
							new float[] {
									0,
									DensityUtils.dpToPx(getContext(),
											110.0f) });
			mTrans.setDuration(1200);
			mTrans.addListener(new QuickAppTransListener(this));
		}
		mTrans.start();
		// Scales the blue background from 1.0 to 1.2 on both axes. With its 700 ms delay and 600
		// ms duration it ends at 1300 ms, 100 ms after the 1200 ms slide.
		if (mScale == null) {
			PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(
					"scaleX", new float[] { 1.0f, 1.2f });
			PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(
					"scaleY", new float[] { 1.0f, 1.2f });
			mScale = PropertyAnimator.ofPropertyValuesHolder(mQuickAppBlueBg,
					new PropertyValuesHolder[] { pvhScaleX, pvhScaleY });
			mScale.setDuration(600);
			mScale.setStartDelay(700);
			mScale.addListener(new QuickAppScaleListener(this));
		}
		mScale.start();
	}

	private void stopAnimation() {
		mGuideIsOpen = false;
		if (mTrans != null) {
			mTrans.cancel();
		}
		if (mScale != null) {
			mScale.cancel();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		Logger.logInfo("CreateWhiteDot", "onAttachedToWindow");
		// Must be set before startAnimation, which returns early while it is false.
		mGuideIsOpen = true;
		startAnimation();
		// Attaching counts as showing the guide: it is marked shown, float views are barred and
		// the show event is sent.
		AppPreferences.getInstance(getContext()).markQuickStartAppGuideShown();
		BaseActivity.canCreateAllFloatView = false;
		FloatWindowHelper.getInstance(getContext()).refreshState();
		Analytics.logEvent(getContext(), "quick_app_guide",
				"quick_app_guide_show");
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		Logger.logInfo("CreateWhiteDot", "onDetachedFromWindow");
		// Clears mGuideIsOpen and cancels whichever animators exist.
		stopAnimation();
		Logger.logInfo("CreateWhiteDot", "onDetachedFromWindow_mIsGoToSet");
		// Detaching is the one place float views are allowed again and the float window state
		// is reset.
		BaseActivity.canCreateAllFloatView = true;
		FloatWindowHelper.getInstance(getContext()).reLayoutOverlay();
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View v) {
		FloatWindowHelper.getInstance(getContext()).removeQuickAppTip();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The key action is not checked, so both the down and the up event trigger removal, and
		// the event is still passed on to the parent.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME
				|| event.getKeyCode() == 226) {
			FloatWindowHelper.getInstance(getContext()).removeQuickAppTip();
		}
		return super.dispatchKeyEvent(event);
	}

}
