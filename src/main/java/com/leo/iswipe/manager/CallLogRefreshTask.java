/*
 * Reacts to a call-log change by reloading ContactsManager data only when its callLogs list is
 * empty. It then rebuilds the cache and hands CallLogNotifyTask to AsyncExecutor.runOnMainThread.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.AsyncExecutor;

final class CallLogRefreshTask
    implements Runnable
{
    final ContactsManager.CallLogObserver observer;

    CallLogRefreshTask(ContactsManager.CallLogObserver calllogobserver)
    {
        observer = calllogobserver;
    }

    @Override
    public final void run()
    {
        if (observer.manager.callLogs.isEmpty() || observer.manager.callLogs.size() <= 0)
            observer.manager.reloadData();
        // The cache is rebuilt on every run, even when the reload above was skipped.
        observer.manager.refreshCache();
        AsyncExecutor.runOnMainThread(new CallLogNotifyTask(this));
    }
}
