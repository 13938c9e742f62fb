/*
 * Listener for the third loading row of GuideSettingActivity's setup animation. On start,
 * threeLoadLayout is shown on a hardware layer. On end, the layer is dropped and per3Loading stops
 * running and shows the finished drawable. Cancel does nothing.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.Animator2;

final class GuideSettingAnimListenerThree implements com.leo.iswipe.animator.AnimatorListener {

	final GuideSettingActivity activity;
	
	GuideSettingAnimListenerThree(GuideSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animator2 animation) {
		activity.threeLoadLayout.setLayerType(View.LAYER_TYPE_NONE, null);
		activity.per3Loading.setstopRun();
		activity.per3Loading.setBackgroundResource(R.drawable.smart_finish);
	}

	@Override
	public void onAnimationCancel() {
	}

	@Override
	public void onAnimationStart(Animator2 animation) {
		activity.threeLoadLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		activity.threeLoadLayout.setVisibility(View.VISIBLE);
	}
}
