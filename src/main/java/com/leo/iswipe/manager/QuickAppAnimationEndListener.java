/*
 * Listener for the quick-app success animation. When the animation ends, it lets the tip be closed
 * through the helper's static method, then schedules DelayedFinishTask to remove the tip three
 * seconds later. Start and cancel are ignored.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

final class QuickAppAnimationEndListener implements AnimatorListener {
    final FloatWindowHelper manager;

    QuickAppAnimationEndListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onAnimationCancel() {
    }

    @Override
    public final void onAnimationStart(Animator2 animator) {
    }

    @Override
    public final void onAnimationEnd(Animator2 animator) {
        FloatWindowHelper.enableTipClose(manager);
        // 3000L is in milliseconds. The posted task is not cancelled here, so it still calls
        // removeQuickAppSuccessTip even if the tip was closed sooner.
        AsyncExecutor.runOnMainThreadDelayed(new DelayedFinishTask(this), 3000L);
    }
}
