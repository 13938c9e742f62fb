package com.leo.iswipe.activity;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.PropertyAnimator;

/**
 * At the end of the animation, stops every property animation before showing the ad card.
 */
final class UFOAnimEndListener extends UFOAnimListenerBase {
    final UFOActivity activity;

    UFOAnimEndListener(UFOActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Clearing comes first, so the ad card shows with no leftover animations.
     */
    @Override
    public final void onAnimationEnd(Animator2 animator2) {
        PropertyAnimator.clearAllAnimations();
        this.activity.showAdCard();
    }
}
