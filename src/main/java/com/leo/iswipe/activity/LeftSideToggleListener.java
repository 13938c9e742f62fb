/*
 * Flips the left-side flag in the slide-area dialog and swaps its checkbox image. When desktop
 * mode is off, it also shows or removes the three left edge preview windows.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.manager.QuickGestureManager;

// 在侧滑区域设置对话框中的左侧切换按钮点击监听器
final class LeftSideToggleListener implements View.OnClickListener
{
    final HomeSettingActivity activity;

    LeftSideToggleListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // Only the activity's flag changes here; it is saved when the slide-area confirm callback
        // runs.
        this.activity.leftFlag = !this.activity.leftFlag;// 对左侧手势开关取反
        int leftIconId = this.activity.leftFlag ? R.drawable.checkbox_select : R.drawable.checkbox_unselect;// 根据手势开关状态，设置复选框图片资源
        this.activity.slidAreaDialog.setLeftBottomBackground( this.activity.getResources().getDrawable(
            leftIconId ) );
        // In desktop mode only the flag and the checkbox change, and no preview window is touched.
        if ( !QuickGestureManager.getInstance( this.activity ).desktopModeEnabled )
        {
            FloatWindowHelper helper = FloatWindowHelper.getInstance( this.activity.getApplication() );
            if ( this.activity.leftFlag )
            {
                // The bottom, center and top windows are added or removed together, so the left
                // side previews as one strip. Turning on also enables the area background and
                // disables area touch; turning off leaves both settings unchanged.
                helper.showWindow( GuideType.LEFT_BOTTOM_FLAG );
                helper.showWindow( GuideType.LEFT_CENTER_FLAG );
                helper.showWindow( GuideType.LEFT_TOP_FLAG );
                helper.showAreaBackground( true );
                helper.setAreaTouchEnabled( false );
            }
            else
            {
                helper.removeWindow( GuideType.LEFT_BOTTOM_FLAG );
                helper.removeWindow( GuideType.LEFT_CENTER_FLAG );
                helper.removeWindow( GuideType.LEFT_TOP_FLAG );
            }
        }
    }
}
