/*
 * Listener for the fade animation of QuickStartAppSuccessActivity. On start it posts
 * QuickStartAppSuccessFadeTask to dim the views, and on end it may restart the animations.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

final class QuickStartAppSuccessFadeListener implements AnimatorListener {
    final QuickStartAppSuccessActivity activity;

    QuickStartAppSuccessFadeListener(QuickStartAppSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel() {
    }

    @Override
    public final void onAnimationStart(Animator2 animator2) {
        AsyncExecutor.runOnMainThread(new QuickStartAppSuccessFadeTask(this));
    }

    @Override
    public final void onAnimationEnd(Animator2 animator2) {
        // Restarts only while the activity is resumed and translationAnimator is idle, so a second
        // start does not overlap a running one.
        if (activity.resumed && !activity.translationAnimator.isRunning()) {
            activity.startAnimations();
        }
    }
}
