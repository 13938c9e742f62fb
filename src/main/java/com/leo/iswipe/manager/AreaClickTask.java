/*
 * run only writes the static FloatWindowHelper.disabled, so the change reaches every reader of
 * that flag from the moment the runnable executes.
 */
package com.leo.iswipe.manager;

/**
 * Blocks the edge-area gesture while the screen is off or locked, and allows it again after.
 */
final class AreaClickTask implements Runnable {
    final FloatWindowHelper manager;
    final boolean off;

    AreaClickTask(FloatWindowHelper helper, boolean off) {
        manager = helper;
        this.off = off;
    }

    @Override
    public final void run() {
        FloatWindowHelper.disabled = off;
    }
}
