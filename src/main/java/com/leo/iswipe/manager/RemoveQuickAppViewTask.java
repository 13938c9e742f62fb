/*
 * Tears down the quick-app success tip. It clears the animation on the tip's animation view,
 * detaches the tip from the window manager, then clears the helper's reference. When the view is
 * null, logging and removal are skipped.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.R;
import com.leo.iswipe.util.Logger;

final class RemoveQuickAppViewTask implements Runnable {
    final FloatWindowHelper manager;

    RemoveQuickAppViewTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        if (manager.quickAppSuccessView != null) {
            Logger.logInfo("lenskk", "关闭底部弹框");
            manager.quickAppSuccessView.findViewById(R.id.anmation_view_quickapp).clearAnimation();
            manager.windowManager.removeView(manager.quickAppSuccessView);
        }
        FloatWindowHelper.clearQuickAppSuccessView(manager);
    }
}
