package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.util.Logger;

/**
 * Final loading stage. It picks the follow-up step and marks the sequence as done.
 */
final class GuideSettingAnimListenerFour implements com.leo.iswipe.animator.AnimatorListener {

	final GuideSettingActivity activity;
	
	GuideSettingAnimListenerFour(GuideSettingActivity activity) {
		this.activity = activity;
	}
	/**
	 * When quickStartReady is set, both access$5800 and access$5900 run. Otherwise setupFinished
	 * chooses between access$5800 and access$7400 (intro done; the load task then cross-fades).
	 * animStage -1 marks that no stage is running.
	 */
	@Override
	public void onAnimationEnd(Animator2 animation) {
		activity.fourLoadLayout.setLayerType(View.LAYER_TYPE_NONE, null);
		if (activity.quickStartReady) {
			Logger.logDebug("loaderror", "纠错生效");
			GuideSettingActivity.access$5800(activity);
			GuideSettingActivity.access$5900(activity);
		} else {
			Logger.logDebug("loaderror", "正常");
			if (activity.setupFinished) {
				GuideSettingActivity.access$5800(activity);
			} else {
				GuideSettingActivity.access$7400(activity);
			}
		}
		activity.per4Loading.setstopRun();
		activity.per4Loading.setBackgroundResource(R.drawable.smart_finish);
		activity.animStage = -1;
	}
	@Override
	public void onAnimationCancel() {
	}

	/**
	 * The hardware layer is set before the row is shown.
	 */
	@Override
	public void onAnimationStart(Animator2 animation) {
		activity.fourLoadLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		activity.fourLoadLayout.setVisibility(View.VISIBLE);
	}

}
