/*
 * Removes the app attached to the tapped delete icon from the activity's free-disturb list and
 * from AppPreferences, then redraws the icon row. Once at most one entry is left, it also sets the
 * slide-time dialog's buttons.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.model.AppInfo2;

final class IgnoredAppRemoveListener implements View.OnClickListener
{
    final IgnoredAppsAdapter adapter;

    IgnoredAppRemoveListener( IgnoredAppsAdapter adapter )
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick( View v )
    {
        // The tag is the AppInfo2 that IgnoredAppsAdapter puts on the delete icon when the row is
        // in edit mode.
        AppInfo2 appInfo = (AppInfo2)v.getTag();
        if ( this.adapter.activity.appList != null && this.adapter.activity.appList.size() > 0 )
        {
            this.adapter.activity.appList.remove( appInfo );
            // 更新配置文件（移除免打扰应用包名）
            AppPreferences.getInstance( this.adapter.activity ).removeFreeDisturbApp(
                appInfo.packageName );
            this.adapter.activity.appAdapter.notifyDataSetChanged();
        }
        // 列表为空或只剩一项时，启用确定按钮并禁用取消按钮
        if ( this.adapter.activity.appList == null || this.adapter.activity.appList.size() <= 1 )
        {
            if ( this.adapter.activity.slideTimeDialog != null )
            {
                this.adapter.activity.slideTimeDialog.setConfirmEnabled( true ); // 启用确定按钮
                this.adapter.activity.slideTimeDialog.setCancelEnabled( false ); // 禁用取消按钮
            }
        }
    }

}
