/*
 * Listener for the main success animation of QuickStartAppSuccessActivity. On start it puts the
 * views into the highlighted state, which reverses what QuickStartAppSuccessFadeTask sets. On end
 * it posts QuickStartAppSuccessRetryTask, which may restart the animation loop.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

final class QuickStartAppSuccessAnimListener implements AnimatorListener {
    final QuickStartAppSuccessActivity activity;

    QuickStartAppSuccessAnimListener(QuickStartAppSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel() {
    }

    @Override
    public final void onAnimationStart(Animator2 animator2) {
        activity.dotsLayout.setVisibility(View.VISIBLE);
        activity.blueCircle.setVisibility(View.VISIBLE);
        activity.blueBg.setVisibility(View.INVISIBLE);
        activity.whiteBgBig.setVisibility(View.VISIBLE);
        activity.appIcon.setAlpha(1.0f);
        activity.whiteBg.setAlpha(1.0f);
        // The dots stay visible for 300 ms after the start, and then QuickStartAppSuccessHideTask
        // hides them.
        AsyncExecutor.runOnMainThreadDelayed(new QuickStartAppSuccessHideTask(this), 300);
    }

    @Override
    public final void onAnimationEnd(Animator2 animator2) {
        AsyncExecutor.runOnMainThread(new QuickStartAppSuccessRetryTask(this));
    }
}
