/*
 * Reloads the sorted app list from QuickGestureManager into the notification-settings activity and
 * makes the screen match it. It writes straight into the activity's apps, views and adapter
 * fields. Because it changes views, it has to run on the UI thread.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.manager.QuickGestureManager;

final class AppNotificationRefreshRunnable implements Runnable
{
    final AppNotificationSetActivity activity;

    AppNotificationRefreshRunnable( AppNotificationSetActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // 取得应用程序列表
        this.activity.apps = QuickGestureManager.getInstance( this.activity ).getSortedApps();
        // An empty list shows both empty-state texts and hides the list with INVISIBLE, so the
        // list keeps its layout space; a non-empty list removes the texts with GONE and shows the
        // list.
        if ( this.activity.apps.size() == 0 )
        {
            this.activity.emptyTitle.setVisibility( View.VISIBLE );
            this.activity.emptySubtitle.setVisibility( View.VISIBLE );
            this.activity.listView.setVisibility( View.INVISIBLE );
        }
        else
        {
            this.activity.emptyTitle.setVisibility( View.GONE );
            this.activity.emptySubtitle.setVisibility( View.GONE );
            this.activity.listView.setVisibility( View.VISIBLE );
        }
        // The adapter is created only once; later runs just notify it of the new apps.
        if ( this.activity.adapter == null )
        {
            this.activity.adapter = new AppNotificationSetAdapter( this.activity );
            this.activity.listView.setAdapter( this.activity.adapter );
        }
        else
        {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
