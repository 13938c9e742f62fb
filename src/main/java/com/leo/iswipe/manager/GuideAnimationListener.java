package com.leo.iswipe.manager;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

/**
 * Closes the notice guide both when the animation is cancelled and when it ends, so removeNoticeGuide
 * may run twice for one animation.
 */
final class GuideAnimationListener implements AnimatorListener {
    final GuideAnimateClickListener parent;

    GuideAnimationListener(GuideAnimateClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onAnimationCancel() {
        parent.manager.removeNoticeGuide();
    }

    @Override
    public final void onAnimationStart(Animator2 animator) {
    }

    @Override
    public final void onAnimationEnd(Animator2 animator) {
        this.parent.manager.removeNoticeGuide();
    }
}
