/*
 * Tells FloatWindowHelper, through the application context, that the "flashlight" switch status
 * changed; the inline branch of openCamera posts it 500 ms after opening the camera.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.manager.FloatWindowHelper;

final class FlashlightLogDelayTask
        implements Runnable
{
    final LockScreenAnimation animation;

    FlashlightLogDelayTask(LockScreenAnimation lockScreenAnimation)
    {
        this.animation = lockScreenAnimation;
    }

    public final void run()
    {
        FloatWindowHelper.getInstance(animation.getContext().getApplicationContext()).onSwitchStatusChanged("flashlight");
    }
}
