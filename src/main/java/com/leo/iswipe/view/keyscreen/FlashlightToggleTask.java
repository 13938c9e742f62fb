/*
 * Toggles the flashlight through the animation, then posts a FlashlightIconUpdater to the main
 * thread so the icon is refreshed only after the toggle returns.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.AsyncExecutor;

final class FlashlightToggleTask implements Runnable {

    final MiddleLockScreenAnimation animation;

    FlashlightToggleTask(final MiddleLockScreenAnimation animation) {
        this.animation = animation;
    }

    @Override
    public final void run() {
        animation.toggleFlashlight();
        AsyncExecutor.runOnMainThread(new FlashlightIconUpdater(this));
    }
}
