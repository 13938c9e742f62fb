/*
 * Tears down the notice guide: it stops the guide's animation, detaches it from the window manager
 * and passes its selected and window flags to GuideHelper.handleGuideAction.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.R;
import com.leo.iswipe.util.GuideHelper;

final class RemoveMainViewTask implements Runnable {
    final FloatWindowHelper manager;

    RemoveMainViewTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        if (manager.noticeGuideView != null) {
            manager.noticeGuideView.findViewById(R.id.anmation_view).clearAnimation();
            manager.windowManager.removeView(manager.noticeGuideView);
            GuideHelper.handleGuideAction(manager.noticeGuideView.isSelected, manager.context, manager.noticeGuideView.windowFlag);
        }
        // The reference is cleared even when no guide was attached.
        FloatWindowHelper.clearNoticeGuideView(manager);
    }
}
