package com.leo.iswipe.activity;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.PropertyAnimator;

/**
 * At the end of the animation, stops every property animation before running access$5600.
 */
final class UFOAnimEndListener extends UFOAnimListenerBase {
    final UFOActivity activity;

    UFOAnimEndListener(UFOActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Clearing comes first, so access$5600 starts with no leftover animations.
     */
    @Override
    public final void onAnimationEnd(Animator2 animator2) {
        PropertyAnimator.clearAllAnimations();
        UFOActivity.access$5600(this.activity);
    }
}
