/*
 * On a long press, marks every app as checked, then redraws the app list and the slide-time
 * dialog.
 */
package com.leo.iswipe.activity;

import android.view.View;

// 全选的长按事件响应监听器
final class HomeSettingLongClickListener implements View.OnLongClickListener
{
    final HomeSettingActivity activity;

    HomeSettingLongClickListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick( View view )
    {
        // 全选设置
        this.activity.setAppsChecked(true);
        this.activity.appAdapter.notifyDataSetChanged();// 刷新列表
        this.activity.slideTimeDialog.refresh();
        // Returning false leaves the long press unconsumed, so the view can still deliver a normal
        // click when the finger lifts.
        return false;
    }

}
