/*
 * Runnable that calls removeMainView on the helper it was built with, when it executes rather than
 * when it is created.
 */
package com.leo.iswipe.manager;

/**
 * Removes the panel shortly after home was pressed, in case its close animation did not run.
 */
final class HomePressedTask implements Runnable {
    final FloatWindowHelper manager;

    HomePressedTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        manager.removeMainView();
    }
}
