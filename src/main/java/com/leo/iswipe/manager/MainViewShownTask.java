/*
 * run clears the static FloatWindowHelper.mainCreating when it executes; the flag is shared by
 * every helper rather than held by this one.
 */
package com.leo.iswipe.manager;

/**
 * Ends the opening of the panel, so that the next gesture may open it again.
 */
final class MainViewShownTask implements Runnable {
    final FloatWindowHelper manager;

    MainViewShownTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        FloatWindowHelper.mainCreating = false;
    }
}
