package com.leo.iswipe.activity;

import android.view.View;

/**
 * Opens the free-disturb app picker.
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
     * The clicked view is not inspected; every click opens the free-disturb app picker.
     */
    @Override
    public final void onClick( View v )
    {
        this.activity.showFreeDisturbAppDialog();
    }

}
