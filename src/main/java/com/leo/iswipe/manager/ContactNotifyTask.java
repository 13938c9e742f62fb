/*
 * Runs once ContactRefreshTask has finished, telling the FloatWindowHelper singleton that panel
 * data of kind 1 changed.
 */
package com.leo.iswipe.manager;

final class ContactNotifyTask
    implements Runnable
{
    final ContactRefreshTask parent;

    ContactNotifyTask(ContactRefreshTask contactrefreshtask)
    {
        parent = contactrefreshtask;
    }

    @Override
    public final void run()
    {
        FloatWindowHelper floatwindowhelper = FloatWindowHelper.getInstance(parent.observer.manager.context);
        floatwindowhelper.notifyPanelDataChange(1);
    }
}
