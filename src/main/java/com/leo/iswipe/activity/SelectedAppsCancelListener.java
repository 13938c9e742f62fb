/*
 * Closes the free-disturb picker dialog on click. Unlike the confirm listener, it writes nothing
 * to AppPreferences and does not open the slide-time dialog.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.ui.dialog.FreeDisturbDialog;

// 免打扰应用选择对话框的关闭按钮点击监听器
final class SelectedAppsCancelListener implements View.OnClickListener
{
    final HomeSettingActivity activity;
    final FreeDisturbDialog   dialog;

    SelectedAppsCancelListener( HomeSettingActivity activity, FreeDisturbDialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick( View v )
    {
        this.dialog.dismiss();// 关闭应用选择列表
    }
}
