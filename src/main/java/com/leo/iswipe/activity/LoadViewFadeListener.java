/*
 * When the fade ends, loadView goes GONE and gives up its layout space, and loadFinishView becomes
 * VISIBLE in its place.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * Once page 0's loading view has faded out, it gives its place to the finish view.
 */
final class LoadViewFadeListener extends AnimatorAdapter {
    final GuideSettingActivity activity;

    LoadViewFadeListener(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        activity.loadView.setVisibility(View.GONE);
        activity.loadFinishView.setVisibility(View.VISIBLE);
    }
}
