/*
 * Animation listener that calls GuideSettingActivity.access$10200 with its activity once the
 * bounce animation ends.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * After the intercept intro's bounce, the intercept grid is filled.
 */
final class ScaleImageAnimListener extends AnimatorAdapter {
    final GuideSettingActivity activity;

    ScaleImageAnimListener(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        GuideSettingActivity.access$10200(activity);
    }
}
