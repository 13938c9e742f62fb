/*
 * Runs after CommonAppManager has reloaded, telling the FloatWindowHelper singleton that panel
 * data of kind 2 changed.
 */
package com.leo.iswipe.receiver;

import android.content.Context;

import com.leo.iswipe.manager.FloatWindowHelper;

final class AppUpdateTask
    implements Runnable
{
    final Context context;
    /**
     * The receiver is stored but not read in run, which uses only the context.
     */
    final DataUpdateReceiver receiver;

    AppUpdateTask(DataUpdateReceiver dataupdatereceiver, Context context1)
    {
        receiver = dataupdatereceiver;
        context = context1;
    }

    @Override
    public final void run()
    {
        FloatWindowHelper floatwindowhelper = FloatWindowHelper.getInstance(context);
        floatwindowhelper.notifyPanelDataChange(2);
    }
}
