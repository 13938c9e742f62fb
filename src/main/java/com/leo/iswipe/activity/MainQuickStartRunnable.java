/*
 * Calls applyOpenTransition on the held quick-start settings activity each time it runs.
 */
package com.leo.iswipe.activity;

final class MainQuickStartRunnable implements Runnable
{
    final MainQuickStartAppSettingActivity activity;

    MainQuickStartRunnable( MainQuickStartAppSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.applyOpenTransition();
    }
}
