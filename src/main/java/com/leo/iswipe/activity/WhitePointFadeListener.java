/*
 * When the white point's fade animation ends, this resets the point to zero horizontal offset and
 * full opacity, so the next run starts from the same place.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * Puts the faded white point back at its start, shown.
 */
final class WhitePointFadeListener extends AnimatorAdapter {
    final GuideSettingActivity activity;

    WhitePointFadeListener(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        // This also runs when the animation is cancelled, because Android ends a cancelled
        // animator with onAnimationEnd and Animator2 passes that end on.
        activity.quickWhitePoint.setTranslationX(0.0f);
        activity.quickWhitePoint.setAlpha(1.0f);
    }
}
