/*
 * Listener for the second loading row of GuideSettingActivity's setup animation. On start it shows
 * twoLoadLayout, and on end it stops per2Loading and swaps in the finished drawable.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.Animator2;

final class GuideSettingAnimListenerTwo implements com.leo.iswipe.animator.AnimatorListener {

    final GuideSettingActivity activity;

    GuideSettingAnimListenerTwo(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel() {
    }

    @Override
    public void onAnimationStart(Animator2 animator2) {
        // The hardware layer is set before the row becomes visible and is removed again in
        // onAnimationEnd, so it lasts only as long as the animation.
        activity.twoLoadLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        activity.twoLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator2 animator2) {
        activity.twoLoadLayout.setLayerType(View.LAYER_TYPE_NONE, null);
        activity.per2Loading.setstopRun();
        activity.per2Loading.setBackgroundResource(R.drawable.smart_finish);
    }
}
