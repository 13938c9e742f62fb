/*
 * Posts a MainCloseEvent on the default LeoEventBus each time it runs.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.eventbus.LeoEventBus;
import com.leo.iswipe.eventbus.event.MainCloseEvent;

final class HomeSettingCloseEventRunnable implements Runnable
{
    final HomeSettingActivity activity;

    HomeSettingCloseEventRunnable( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The event's tag is this runnable's simple class name, so receivers see
        // HomeSettingCloseEventRunnable as the sender, not the activity.
        LeoEventBus.getDefaultBus().post(
            new MainCloseEvent( this.getClass().getSimpleName() ) );// 发送关闭消息
    }
}
