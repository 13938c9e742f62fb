/*
 * Defers removing the lock composer to the main thread, where window changes must be made.
 */
package com.leo.iswipe.view.panel;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * Removes the lock composer once the tap outside has played its hide animation.
 */
final class AutomaticallyFinishTask implements Runnable {
    final ComposerHolder holder;

    AutomaticallyFinishTask(ComposerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // run may be called from any thread, so the removal is always posted to the main thread.
        AsyncExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FloatWindowHelper.getInstance(holder.getContext()).removeLockComposer();
            }
        });
    }
}
