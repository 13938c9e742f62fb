/*
 * Runs once CallLogRefreshTask has rebuilt the contacts cache, telling the FloatWindowHelper
 * singleton that panel data of kind 1 changed.
 */
package com.leo.iswipe.manager;

final class CallLogNotifyTask
    implements Runnable
{
    final CallLogRefreshTask parent;

    CallLogNotifyTask(CallLogRefreshTask calllogrefreshtask)
    {
        parent = calllogrefreshtask;
    }

    @Override
    public final void run()
    {
        FloatWindowHelper floatwindowhelper = FloatWindowHelper.getInstance(parent.observer.manager.context);
        floatwindowhelper.notifyPanelDataChange(1);
    }
}
