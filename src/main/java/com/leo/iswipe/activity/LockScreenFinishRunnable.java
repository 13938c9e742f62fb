/*
 * Finishes the held LockScreenGestureActivity each time it runs.
 */
package com.leo.iswipe.activity;

final class LockScreenFinishRunnable implements Runnable
{
    final LockScreenGestureActivity activity;

    LockScreenFinishRunnable( LockScreenGestureActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.finish(); // 关闭当前Activity
    }
}
