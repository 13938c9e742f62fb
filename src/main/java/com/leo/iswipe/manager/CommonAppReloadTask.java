/*
 * Job queued by recordLauncherApp that rebuilds the common-app list, then posts DelayedRefreshTask
 * to the main thread so the panel is told its data changed.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.util.Logger;

final class CommonAppReloadTask implements Runnable {

    final CommonAppManager manager;
    final String packageName;

    CommonAppReloadTask(CommonAppManager manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        this.manager.reload();
        AsyncExecutor.runOnMainThread(new DelayedRefreshTask(this));
        Logger.logInfo("CommonAppManager", "onTaskChanged newPkg:  " + this.packageName + "  重新加载数据");
    }

}
