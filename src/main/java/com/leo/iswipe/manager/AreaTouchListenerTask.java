/*
 * The flag is inverted on the way: off true calls setAreaTouchEnabled(false) and off false calls
 * setAreaTouchEnabled(true), when run executes rather than when the task is built.
 */
package com.leo.iswipe.manager;

/**
 * Detaches the touch listener of the edge areas while the screen is off, and attaches it again
 * when it comes back on.
 */
final class AreaTouchListenerTask implements Runnable {
    final FloatWindowHelper manager;
    final boolean off;

    AreaTouchListenerTask(FloatWindowHelper helper, boolean off) {
        manager = helper;
        this.off = off;
    }

    @Override
    public final void run() {
        manager.setAreaTouchEnabled(!off);
    }
}
