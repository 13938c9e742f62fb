/*
 * Runs whenever the dialog it is attached to closes, however it was closed. It refreshes the
 * activity's trigger-type summary, slide-area state and slide options.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

/**
 * 对话框消失监听器
 * 
 */
final class HomeSettingDismissListener implements DialogInterface.OnDismissListener
{
    final HomeSettingActivity activity; // 设置Activity

    /**
     * 构造方法
     * 
     * @param activity
     *            设置Activity
     */
    HomeSettingDismissListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss( DialogInterface dialog )
    {
        // The three refreshes run in this fixed order on every dismissal.
        this.activity.updateTriggerTypeSummary(); // 刷新触发方式状态
        this.activity.applySlideAreaChanges(); // 刷新滑动区域状态
        this.activity.updateSlideOptions(); // 刷新滑动选项状态
    }

}
