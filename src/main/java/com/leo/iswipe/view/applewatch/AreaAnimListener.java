/*
 * Chains animations on an AreaView: when one animation ends, it sets mShowRedPointBg and starts
 * the view's mAnimator.
 */
package com.leo.iswipe.view.applewatch;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

final class AreaAnimListener implements AnimatorListener {
    final AreaView areaView;

    AreaAnimListener(final AreaView areaView) {
        super();
        this.areaView = areaView;
    }

    @Override
    public void onAnimationCancel() {
    }

    @Override
    public void onAnimationEnd(final Animator2 animator) {
        // The flag is set before mAnimator starts, so it is already true on that animation's first
        // frame.
        this.areaView.mShowRedPointBg = true;
        this.areaView.mAnimator.start();
    }

    @Override
    public void onAnimationStart(final Animator2 animator) {
    }
}
