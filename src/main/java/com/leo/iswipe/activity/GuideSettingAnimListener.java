/*
 * Listener for the first loading row of GuideSettingActivity's setup animation. While the
 * animation runs, oneLoadLayout is visible and drawn on a hardware layer. At the end the layer is
 * released, and per1Loading stops running and switches to the finished drawable. Cancel changes
 * nothing.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.Animator2;

final class GuideSettingAnimListener implements com.leo.iswipe.animator.AnimatorListener {

    final GuideSettingActivity activity;

    GuideSettingAnimListener(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel() {
    }

    @Override
    public void onAnimationStart(Animator2 animator2) {
        activity.oneLoadLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        activity.oneLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator2 animator2) {
        activity.oneLoadLayout.setLayerType(View.LAYER_TYPE_NONE, null);
        activity.per1Loading.setstopRun();
        activity.per1Loading.setBackgroundResource(R.drawable.smart_finish);
    }
}
