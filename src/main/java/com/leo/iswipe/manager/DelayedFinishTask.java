/*
 * Posted by QuickAppAnimationEndListener three seconds after its animation ends, it removes the
 * quick-app success tip through that listener's helper.
 */
package com.leo.iswipe.manager;

final class DelayedFinishTask implements Runnable {
    final QuickAppAnimationEndListener parent;

    DelayedFinishTask(QuickAppAnimationEndListener listener) {
        parent = listener;
    }

    @Override
    public final void run() {
        parent.manager.removeQuickAppSuccessTip();
    }
}
