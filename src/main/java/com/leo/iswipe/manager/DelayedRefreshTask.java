/*
 * Runs on the main thread after CommonAppReloadTask's reload and tells the floating window its
 * panel data changed.
 */
package com.leo.iswipe.manager;

final class DelayedRefreshTask implements Runnable {

    final CommonAppReloadTask task;

    DelayedRefreshTask(CommonAppReloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        FloatWindowHelper.getInstance(task.manager.context).notifyPanelDataChange(2);
    }

}
