/*
 * When the white point's slide animation ends, this hands control to the activity through
 * GuideSettingActivity.access$10600, which starts the next step of the guide.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * Fades the white point out once it has slid onto the quick app.
 */
final class WhitePointMoveListener extends AnimatorAdapter {
    final GuideSettingActivity activity;

    WhitePointMoveListener(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        // This runs after a cancel as well, because Animator2 passes on the onAnimationEnd that
        // Android sends after onAnimationCancel.
        GuideSettingActivity.access$10600(activity);
    }
}
