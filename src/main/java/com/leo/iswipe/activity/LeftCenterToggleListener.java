/*
 * Flips the left-center flag in the slide-area dialog and swaps its checkbox image. When desktop
 * mode is off, it also shows or removes the matching edge preview window.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.manager.QuickGestureManager;

// 在侧滑区域设置对话框中的左中切换按钮点击监听器
final class LeftCenterToggleListener implements View.OnClickListener
{
    final HomeSettingActivity activity;

    LeftCenterToggleListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // Only the activity's flag changes here; it is written to the manager and settings when
        // the confirm callback runs.
        this.activity.leftCenterFlag = !this.activity.leftCenterFlag;// 对左中手势开关取反
        int leftCenterIconId = this.activity.leftCenterFlag ? R.drawable.checkbox_select : R.drawable.checkbox_unselect;// 根据手势开关状态，设置复选框图片资源
        this.activity.slidAreaDialog.setLeftCenterBackground( this.activity.getResources().getDrawable(
            leftCenterIconId ) );
        // In desktop mode only the flag and the checkbox change; no preview window is added or
        // removed.
        if ( !QuickGestureManager.getInstance( this.activity ).desktopModeEnabled )
        {
            FloatWindowHelper helper = FloatWindowHelper.getInstance( this.activity.getApplication() );
            if ( this.activity.leftCenterFlag )
            {
                // Turning on shows one window, turns on the area background and disables area
                // touch; turning off removes only this window, leaving the background setting as
                // it was.
                helper.showWindow( GuideType.LEFT_CENTER_CENTER_FLAG );
                helper.showAreaBackground( true );
                helper.setAreaTouchEnabled( false );
            }
            else
            {
                helper.removeWindow( GuideType.LEFT_CENTER_CENTER_FLAG );
            }
        }

    }

}
