/*
 * Runnable that, when run, asks the float-window helper (found through the animation's context) to
 * remove the lock composer.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.manager.FloatWindowHelper;

final class ScreenRefreshTask implements Runnable {

    final MiddleLockScreenAnimation animation;

    ScreenRefreshTask(final MiddleLockScreenAnimation animation) {
        this.animation = animation;
    }

    @Override
    public final void run() {
        FloatWindowHelper.getInstance(animation.getContext()).removeLockComposer();
    }
}
