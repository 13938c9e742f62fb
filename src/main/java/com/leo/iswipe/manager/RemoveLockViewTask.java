/*
 * Removes the usage-stats guide from the window manager when one exists, then clears the helper's
 * reference whether or not anything was removed.
 */
package com.leo.iswipe.manager;

final class RemoveLockViewTask implements Runnable {
    final FloatWindowHelper manager;

    RemoveLockViewTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        if (manager.usageStatsGuideView != null) {
            manager.windowManager.removeView(manager.usageStatsGuideView);
        }
        FloatWindowHelper.clearUsageStatsGuideView(manager);
    }
}
