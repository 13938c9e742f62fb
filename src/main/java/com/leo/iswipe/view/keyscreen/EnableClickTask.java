/*
 * Arms the owning animation's canClick flag; onAttachedToWindow posts it 700 ms after the show
 * animation starts.
 */
package com.leo.iswipe.view.keyscreen;

final class EnableClickTask
        implements Runnable
{
    final LockScreenAnimation animation;

    EnableClickTask(LockScreenAnimation lockScreenAnimation)
    {
        this.animation = lockScreenAnimation;
    }

    public final void run()
    {
        animation.canClick = true;
    }
}
