/*
 * Saves the chosen slide time and closes the slide-time dialog on click.
 */
package com.leo.iswipe.activity;

import android.view.View;

// 保存滑屏时长并关闭对话框的按钮点击监听器
final class HomeSettingConfirmClickListener implements View.OnClickListener
{
    final HomeSettingActivity activity;

    HomeSettingConfirmClickListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // The save call comes first, so the value is stored before the dialog goes away.
        this.activity.saveSlideTime();// 保存滑动时间
        this.activity.slideTimeDialog.dismiss();// 关闭滑屏时长对话框
    }

}
