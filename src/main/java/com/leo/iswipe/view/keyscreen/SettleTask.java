/*
 * Asks FloatWindowHelper, using the given animation's context, to remove the lock composer; it
 * holds the animation only to reach that context.
 */
package com.leo.iswipe.view.keyscreen;

import com.leo.iswipe.manager.FloatWindowHelper;

final class SettleTask
        implements Runnable
{
    final CornerLockScreenAnimation animation;

    SettleTask(CornerLockScreenAnimation animation)
    {
        this.animation = animation;
    }

    public final void run()
    {
        FloatWindowHelper.getInstance(animation.getContext()).removeLockComposer();
    }
}
