/*
 * Flips the right-side flag in the slide-area dialog and swaps its checkbox image. When desktop
 * mode is off, it also shows or removes the three right edge preview windows.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;
import com.leo.iswipe.manager.QuickGestureManager;

// 在侧滑区域设置对话框中的右侧切换按钮点击监听器
final class RightSideToggleListener implements View.OnClickListener
{
    final HomeSettingActivity activity;

    RightSideToggleListener( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // Only the activity's flag changes here; it is saved when the slide-area confirm callback
        // runs, and the checkbox image follows the new value.
        this.activity.rightFlag = !this.activity.rightFlag;
        int rightIconId = this.activity.rightFlag ? R.drawable.checkbox_select : R.drawable.checkbox_unselect;
        this.activity.slidAreaDialog.setRightBottomBackground( this.activity.getResources().getDrawable(
            rightIconId ) );
        // In desktop mode only the flag and the checkbox change, and no preview window is touched.
        if ( !QuickGestureManager.getInstance( this.activity ).desktopModeEnabled )
        {
            FloatWindowHelper helper = FloatWindowHelper.getInstance( this.activity.getApplication() );
            if ( this.activity.rightFlag )
            {
                // The bottom, center and top windows are added or removed together, so the right
                // side previews as one strip. Turning on also enables the area background and
                // disables area touch; turning off leaves both settings unchanged.
                helper.showWindow( GuideType.RIGHT_BOTTOM_FLAG );
                helper.showWindow( GuideType.RIGHT_CENTER_FLAG );
                helper.showWindow( GuideType.RIGHT_TOP_FLAG );
                helper.showAreaBackground( true );
                helper.setAreaTouchEnabled( false );
            }
            else
            {
                helper.removeWindow( GuideType.RIGHT_BOTTOM_FLAG );
                helper.removeWindow( GuideType.RIGHT_CENTER_FLAG );
                helper.removeWindow( GuideType.RIGHT_TOP_FLAG );
            }
        }
    }
}
