/*
 * Toggles the flashlight on the animation, then posts RefreshFlashlightTask through
 * runOnMainThread, so the icon and status are refreshed only after the toggle.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.AsyncExecutor;

final class ToggleFlashlightTask
        implements Runnable
{
    final CornerLockScreenAnimation animation;

    ToggleFlashlightTask(CornerLockScreenAnimation animation)
    {
        this.animation = animation;
    }

    public final void run()
    {
        animation.toggleFlashlight();

        AsyncExecutor.runOnMainThread(new RefreshFlashlightTask(this));
    }
}
