/*
 * Runs after a flashlight toggle and reads the flashlight's current state from QuickSwitchManager.
 * It shows that state in the lock-screen flashlight icon and reports it to the float-window
 * helper. It reaches the view and the context through the FlashlightToggleTask that created it.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.QuickSwitchManager;

final class FlashlightIconUpdater implements Runnable {

    final FlashlightToggleTask parentTask;

    FlashlightIconUpdater(final FlashlightToggleTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public final void run() {
        boolean flashLightOn = QuickSwitchManager.getInstance(parentTask.animation.getContext()).isFlashlightOn();
        // The view may be null; the helper is still updated with the flag and the status change.
        if (parentTask.animation.mFlashlightView != null) {
            if (flashLightOn) {
                parentTask.animation.mFlashlightView.setImageResource(R.drawable.lock_flashlight_ok);
            } else {
                parentTask.animation.mFlashlightView.setImageResource(R.drawable.lock_flashlight);
            }
        }
        FloatWindowHelper.getInstance(parentTask.animation.getContext()).setGuideFlag(flashLightOn);
        FloatWindowHelper.getInstance(parentTask.animation.getContext()).onSwitchStatusChanged("flashlight");
    }
}
