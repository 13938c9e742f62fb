/*
 * Shows the permission dialog when run, but only if canShowDialog is true and the activity was not
 * opened from the slide-up item page.
 */
package com.leo.iswipe.activity;

final class MainGuideCheckRunnable implements Runnable
{
    final MainActivity activity;

    MainGuideCheckRunnable( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if ( activity.canShowDialog && !activity.fromSlideUpItemPage )
        {
            this.activity.showPermissionDialog();
        }
    }
}
