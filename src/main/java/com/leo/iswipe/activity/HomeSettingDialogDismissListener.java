/*
 * Closes the trigger-type dialog when the view this listener is attached to is clicked.
 */
package com.leo.iswipe.activity;

import android.view.View;

/**
 * 触发方式对话框关闭点击监听器
 * 
 */
final class HomeSettingDialogDismissListener implements View.OnClickListener
{
    final HomeSettingActivity activity; // 设置Activity

    /**
     * 构造方法
     * 
     * @param activity
     *            设置Activity
     */
    HomeSettingDialogDismissListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // If the dialog field was never set the click does nothing; otherwise the dialog is
        // dismissed.
        if ( this.activity.triggerTypeDialog != null )
        {
            this.activity.triggerTypeDialog.dismiss();
        }
    }

}
