/*
 * Listens for two app-defined update broadcasts. For the contacts one it refreshes the
 * ContactsManager cache, and for the apps one it reloads CommonAppManager. Each then hands a task
 * to AsyncExecutor.runOnMainThread that notifies the float panel.
 */
package com.leo.iswipe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.manager.CommonAppManager;
import com.leo.iswipe.manager.ContactsManager;
import com.leo.iswipe.util.Logger;

public class DataUpdateReceiver extends BroadcastReceiver
{
    private static String tag = "DataUpdateReceiver";

    public DataUpdateReceiver()
    {
        super();
    }

    @Override
    public void onReceive(Context context, Intent content)
    {
        String action;
        action = content.getAction();
        // TextUtils.isEmpty is true for both null and empty, so an intent with no action is
        // ignored.
        if (TextUtils.isEmpty(action))
        {
            return;
        }
        else if (action.equals("com.leo.iswipe.most.conntact.update"))
        {
            ContactsManager contactsmanager = ContactsManager.getInstance(context);
            // The cache refresh runs synchronously inside onReceive, before the panel task is
            // scheduled.
            contactsmanager.refreshCache();
            AsyncExecutor.runOnMainThread(new ContactUpdateTask(this, context));
            Logger.logDebug(tag, "MOST_CONTACT_DATA_UPDATE");
        }
        else if (action.equals("com.leo.iswipe.most.app.update"))
        {
            CommonAppManager commonappmanager = CommonAppManager.getInstance(context);
            // The reload is done before AppUpdateTask is queued, so the panel sees the new list
            // when it is notified. Any other action falls through and does nothing.
            commonappmanager.reload();
            AsyncExecutor.runOnMainThread(new AppUpdateTask(this, context));
            Logger.logDebug(tag, "MOST_USE_APP_UPDATE");
            return;
        }
    }
}
