package com.leo.iswipe.activity;

import android.view.View;

/**
 * 触发方式点击监听器
 * 
 */
final class HomeSettingClickListener implements View.OnClickListener
{
    final HomeSettingActivity activity; // 设置Activity

    /**
     * 构造方法
     * 
     * @param activity
     *            设置Activity
     */
    HomeSettingClickListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    /**
     * The clicked view is not inspected; every click opens the trigger type dialog.
     */
    @Override
    public final void onClick( View v )
    {
        this.activity.showTriggerTypeDialog(); // 显示触发方式对话框
    }

}
