/*
 * Delayed job from reload that writes the seeded new-user list to the launch-records table.
 */
package com.leo.iswipe.manager;

final class CommonAppSaveTask implements Runnable {

    final CommonAppManager manager;

    CommonAppSaveTask(CommonAppManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.saveInitRecords();
    }

}
