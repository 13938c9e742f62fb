/*
 * Runs after the contacts cache has been refreshed, telling the FloatWindowHelper singleton that
 * panel data of kind 1 changed.
 */
package com.leo.iswipe.receiver;

import android.content.Context;

import com.leo.iswipe.manager.FloatWindowHelper;

final class ContactUpdateTask
    implements Runnable
{
    final Context context;
    /**
     * The receiver is stored but not read in run.
     */
    final DataUpdateReceiver receiver;

    ContactUpdateTask(DataUpdateReceiver dataupdatereceiver, Context context1)
    {
        receiver = dataupdatereceiver;
        context = context1;
    }

    @Override
    public final void run()
    {
        FloatWindowHelper floatwindowhelper = FloatWindowHelper.getInstance(context);
        floatwindowhelper.notifyPanelDataChange(1);
    }
}
