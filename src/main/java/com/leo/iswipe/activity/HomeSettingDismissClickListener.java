/*
 * Closes the slide-time dialog on click without saving anything.
 */
package com.leo.iswipe.activity;

import android.view.View;

// 关闭滑屏时长对话框的按钮点击监听器
final class HomeSettingDismissClickListener implements View.OnClickListener
{
    final HomeSettingActivity activity;

    HomeSettingDismissClickListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // Unlike the confirm listener, no saveSlideTime call is made before the dialog closes.
        this.activity.slideTimeDialog.dismiss();
    }

}
