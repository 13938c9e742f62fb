/*
 * Detaches the full guide window if one exists, reports its selected and window flags to
 * GuideHelper.handleGuideAction, and clears the guide-showing flag.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.util.GuideHelper;

final class RemoveFloatViewTask implements Runnable {
    final FloatWindowHelper manager;

    RemoveFloatViewTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        if (manager.fullGuideView != null) {
            manager.windowManager.removeView(manager.fullGuideView);
            GuideHelper.handleGuideAction(manager.fullGuideView.isSelected, manager.context, manager.fullGuideView.windowFlag);
            GuideHelper.setGuideShowing(false);
        }
        // This runs even when the view was null, so the field is reset either way.
        FloatWindowHelper.clearFullGuideView(manager);
    }
}
