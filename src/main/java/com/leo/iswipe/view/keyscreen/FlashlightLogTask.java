/*
 * Sends the same "flashlight" status change to FloatWindowHelper as FlashlightLogDelayTask; the
 * device-specific branch of openCamera posts it 500 ms after scheduling the camera.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.manager.FloatWindowHelper;

final class FlashlightLogTask
        implements Runnable
{
    final LockScreenAnimation animation;

    FlashlightLogTask(LockScreenAnimation lockScreenAnimation)
    {
        this.animation = lockScreenAnimation;
    }

    public final void run()
    {
        FloatWindowHelper.getInstance(animation.getContext().getApplicationContext()).onSwitchStatusChanged("flashlight");
    }
}
