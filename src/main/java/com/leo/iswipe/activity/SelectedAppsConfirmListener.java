/*
 * Applies the free-disturb picker. Every selected app is added to AppPreferences and logged, and
 * every unselected app is removed. The picker is then closed and the slide-time dialog shown.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.ui.dialog.FreeDisturbDialog;

import java.util.List;

// 免打扰应用选择对话框的确认按钮点击监听器
final class SelectedAppsConfirmListener implements View.OnClickListener
{
    final HomeSettingActivity activity;
    final FreeDisturbDialog   dialog;

    SelectedAppsConfirmListener( HomeSettingActivity activity, FreeDisturbDialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick( View v )
    {
        // 对话框存在时
        if ( this.dialog != null )
        {
            // 取得对话框内的选中列表与未选中列表
            List selectedList = this.dialog.getSelectedList();
            List unselectedList = this.dialog.getUnselectedList();
            // 保存选中的免打扰应用到配置并发送统计
            if ( selectedList != null && selectedList.size() > 0 )
            {
                for ( Object item : selectedList )
                {
                    AppInfo2 appInfo = (AppInfo2)item;
                    // Each selected package gets its own event, with the package name appended
                    // directly after ignore_apps and no separator.
                    AppPreferences.getInstance( this.activity ).addFreeDisturbApp( appInfo.packageName );
                    Analytics.logEvent( this.activity, "Setting", "ignore_apps" + appInfo.packageName );
                }
            }
            // 从配置中移除未选中的免打扰应用
            if ( unselectedList != null && unselectedList.size() > 0 )
            {
                for ( Object item : unselectedList )
                {
                    AppInfo2 appInfo = (AppInfo2)item;
                    // Additions run before removals, so a package that appears in both lists ends
                    // up removed.
                    AppPreferences.getInstance( this.activity ).removeFreeDisturbApp( appInfo.packageName );
                }
            }
            // 关闭应用选择列表
            this.dialog.dismiss();
        }
        // This runs on every click, even with no dialog, so the slide-time dialog always follows
        // the picker.
        this.activity.showSlideTimeDialog();// 显示滑屏时长设置
    }

}
