/*
 * Saves the trigger-type dialog's two choices, the white dot and the edge area, into settings. The
 * white-dot choice is stored through setStrengthMode and the area choice through setFloatWindows.
 * The activity's summary, windows and slide options are then refreshed, the chosen combination is
 * logged and the dialog is closed.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.Toast;

import com.leo.iswipe.R;
import com.leo.iswipe.sdk.Analytics;

/**
 * 保存点击监听器
 * 
 */
final class HomeSettingSaveClickListener implements View.OnClickListener
{
    final HomeSettingActivity activity; // 设置Activity

    /**
     * 构造方法
     * 
     * @param activity
     *            设置Activity
     */
    HomeSettingSaveClickListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // 未勾选悬浮点时，提示无法获取新消息
        if ( !this.activity.triggerTypeDialog.isWhiteDotChecked() )
        {
            // The toast is only a warning; saving still goes ahead with the white dot off.
            Toast.makeText(
                this.activity,
                this.activity.getResources().getString( R.string.cannot_get_new_message_tip ),
                Toast.LENGTH_SHORT ).show();
        }
        // 保存触发方式设置
        this.activity.settings.setStrengthMode( this.activity.triggerTypeDialog.isWhiteDotChecked() );
        this.activity.settings.setFloatWindows( this.activity.triggerTypeDialog.isAreaChecked() );
        // The settings are written first; then the summary, the white-dot window, the slide-area
        // window and the slide options are refreshed in that order.
        this.activity.updateTriggerTypeSummary(); // 更新触发方式
        this.activity.updateWhiteDotWindow(); // 还原Home键手势
        this.activity.updateSlideAreaWindow();
        this.activity.updateSlideOptions(); // 更新滑动选项
        // 记录按钮点击
        if ( this.activity.triggerTypeDialog.isWhiteDotChecked()
            && this.activity.triggerTypeDialog.isAreaChecked() )
        {
            // These four cases do not overlap. Both on logs point+gesture, dot only logs point,
            // area only logs gesture, and both off logs close_open_way. For example, dot on and
            // area off logs point.
            Analytics.logEvent( this.activity, "Setting", "point+gesture" );
        }
        else if ( this.activity.triggerTypeDialog.isWhiteDotChecked()
            && !this.activity.triggerTypeDialog.isAreaChecked() )
        {
            Analytics.logEvent( this.activity, "Setting", "point" );
        }
        else if ( this.activity.triggerTypeDialog.isAreaChecked()
            && !this.activity.triggerTypeDialog.isWhiteDotChecked() )
        {
            Analytics.logEvent( this.activity, "Setting", "gesture" );
        }
        else
        {
            Analytics.logEvent( this.activity, "Setting", "close_open_way" );
        }
        if ( this.activity.triggerTypeDialog != null )
        {
            this.activity.triggerTypeDialog.dismiss(); // 关闭对话框
        }
    }
}
