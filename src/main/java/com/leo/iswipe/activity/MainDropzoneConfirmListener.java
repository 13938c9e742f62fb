/*
 * Handles confirming the permission dialog. It releases and closes the dialog, sets
 * QuickGestureManager.exiting, records in AppPreferences that the user was sent to system
 * settings, opens the overlay permission screen and logs the choice.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.GuideHelper;

final class MainDropzoneConfirmListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    MainDropzoneConfirmListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // 对话框存在，则统计并关闭该对话框
        if ( this.activity.permissionDialog != null )
        {
            // 释放资源
            this.activity.permissionDialog.release();
            // All these steps run only when permissionDialog is non-null; release comes before
            // dismiss, and the flags are set before the settings screen opens.
            this.activity.permissionDialog.dismiss();
            QuickGestureManager.exiting = true;// 设置退出标记
            // 系统设置悬浮窗权限
            AppPreferences.getInstance( this.activity ).setGoSystemSetFloat( true );
            GuideHelper.openOverlayPermissionSettings( this.activity ); // 打开悬浮窗权限设置
            Analytics.logEvent( this.activity, "guide_dropzone", "guide_dropzone_yes" ); // 统计确定按钮点击
        }
    }
}
