package com.leo.iswipe.manager;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

/**
 * Closes the success tip when the animation is cancelled and again when it ends, so removeQuickAppSuccessTip
 * may run twice.
 */
final class QuickAppAnimationListener implements AnimatorListener {
    final QuickAppTouchListener parent;

    QuickAppAnimationListener(QuickAppTouchListener listener) {
        parent = listener;
    }

    @Override
    public final void onAnimationCancel() {
        parent.manager.removeQuickAppSuccessTip();
    }

    @Override
    public final void onAnimationStart(Animator2 animator) {
    }

    @Override
    public final void onAnimationEnd(Animator2 animator) {
        parent.manager.removeQuickAppSuccessTip();
    }
}
