/*
 * Posted through runOnMainThread after ToggleFlashlightTask has toggled the torch, it brings the
 * UI in line with the new state. It reads the state once, shows the on or off flashlight icon,
 * then passes the same value to FloatWindowHelper as the guide flag and announces a "flashlight"
 * status change.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.QuickSwitchManager;

final class RefreshFlashlightTask
        implements Runnable
{
    final ToggleFlashlightTask flashlightTask;

    RefreshFlashlightTask(ToggleFlashlightTask toggleFlashlightTask)
    {
        this.flashlightTask = toggleFlashlightTask;
    }

    public final void run()
    {
        // grab the current flashlight state
        boolean isFlashlightOn = QuickSwitchManager.getInstance(flashlightTask.animation.getContext()).isFlashlightOn();

        // The icon update is skipped when the view was never found in the layout.
        if (flashlightTask.animation.mFlashlightView != null)
        {
            if (isFlashlightOn)
            {
                flashlightTask.animation.mFlashlightView.setImageResource(R.drawable.lock_flashlight_ok);
            }
            else
            {
                flashlightTask.animation.mFlashlightView.setImageResource(R.drawable.lock_flashlight);
            }
        }

        FloatWindowHelper.getInstance(flashlightTask.animation.getContext()).setGuideFlag(isFlashlightOn);
        FloatWindowHelper.getInstance(flashlightTask.animation.getContext()).onSwitchStatusChanged("flashlight");
    }
}
