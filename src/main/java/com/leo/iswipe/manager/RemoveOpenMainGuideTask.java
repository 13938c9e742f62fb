/*
 * The four guide fields are cleared through static helpers on every run, whether or not the guide
 * view was set.
 */
package com.leo.iswipe.manager;

/**
 * Stops the gesture animation, removes the open-panel guide and clears its views.
 */
final class RemoveOpenMainGuideTask implements Runnable {
    final FloatWindowHelper manager;

    RemoveOpenMainGuideTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        if (manager.guideAnimator != null) {
            // Cancelled before the view is removed, and the field is nulled so that a later run
            // skips it.
            manager.guideAnimator.cancel();
            manager.guideAnimator = null;
        }
        if (manager.openMainGuideView != null) {
            manager.windowManager.removeView(manager.openMainGuideView);
        }
        FloatWindowHelper.clearOpenMainGuideView(manager);
        FloatWindowHelper.clearSlideGuideView(manager);
        FloatWindowHelper.clearGestureHandView(manager);
        FloatWindowHelper.clearGestureArrowView(manager);
    }
}
