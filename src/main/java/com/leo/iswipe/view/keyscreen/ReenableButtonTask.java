/*
 * Sets btnCanClick back to true; unLockClick posts it 500 ms after LockClick disables the buttons.
 */
package com.leo.iswipe.view.keyscreen;

final class ReenableButtonTask
        implements Runnable
{
    final LockScreenAnimation animation;

    ReenableButtonTask(LockScreenAnimation lockScreenAnimation)
    {
        this.animation = lockScreenAnimation;
    }

    public final void run()
    {
        animation.btnCanClick = true;
    }
}
