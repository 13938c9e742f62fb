/*
 * Reacts to a contacts change. Unlike CallLogRefreshTask, it always reloads ContactsManager data
 * before rebuilding the cache and scheduling ContactNotifyTask.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.AsyncExecutor;

final class ContactRefreshTask
    implements Runnable
{
    final ContactsManager.ContactObserver observer;

    ContactRefreshTask(ContactsManager.ContactObserver contactobserver)
    {
        observer = contactobserver;
    }

    @Override
    public final void run()
    {
        observer.manager.reloadData();
        observer.manager.refreshCache();
        AsyncExecutor.runOnMainThread(new ContactNotifyTask(this));
    }
}
