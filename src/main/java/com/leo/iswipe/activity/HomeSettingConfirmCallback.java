/*
 * Confirms the slide-area dialog. The four side flags kept on HomeSettingActivity are copied into
 * QuickGestureManager and into the activity's settings. Then the dialog is closed, the slide-area
 * summary is refreshed and an analytics event is logged. If every flag is off, nothing is saved
 * and only a toast appears, so this path never stores an all-off state.
 */
package com.leo.iswipe.activity;

import android.widget.Toast;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.ui.dialog.ConfirmListener;

// 侧滑区域设置对话框的确定按钮的点击监听器
final class HomeSettingConfirmCallback implements ConfirmListener
{
    /**
     * The activity owns the four flags; the toggle listeners flip them and this callback only
     * reads them.
     */
    final HomeSettingActivity activity;

    HomeSettingConfirmCallback( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onConfirm()
    {
        QuickGestureManager quickGestureManager = QuickGestureManager
            .getInstance( ISwipeApplication.getInstance() );
        // 若所有侧边手势开关都关闭，则提示并不继续执行
        if ( !this.activity.leftFlag && !this.activity.leftCenterFlag && !this.activity.rightFlag
            && !this.activity.rightCenterFlag )
        {
            Toast.makeText(
                this.activity,
                this.activity.getResources().getString(
                    R.string.pg_appmanager_quick_gesture_option_dialog_radio_toast_text ),
                Toast.LENGTH_SHORT ).show();
        }
        else
        {
            // 将侧边手势开关状态记录进快捷手势管理器
            quickGestureManager.smartSwitchEnabled = this.activity.leftFlag;
            quickGestureManager.lockEnabled = this.activity.leftCenterFlag;
            quickGestureManager.shortcutEnabled = this.activity.rightFlag;
            quickGestureManager.notifyEnabled = this.activity.rightCenterFlag;
            // 将侧边手势开关状态记录进软件配置
            this.activity.settings.setRadioLeftBottom( this.activity.leftFlag );
            // The flags pair with the setters by position: leftFlag and rightFlag go to the Bottom
            // setters, and leftCenterFlag and rightCenterFlag to the Center setters. The manager
            // fields above follow the same pairing, so keep both in step when adding a side.
            this.activity.settings.setRadioRightBottom( this.activity.rightFlag );
            this.activity.settings.setRadioLeftCenter( this.activity.leftCenterFlag );
            this.activity.settings.setRadioRightCenter( this.activity.rightCenterFlag );
            // 关闭对话框，更新侧边手势操作说明语句信息，发射“侧滑区域”统计
            if ( this.activity.slidAreaDialog != null )
            {
                // With no dialog reference the close is skipped, but the summary update and the
                // analytics event still run.
                this.activity.slidAreaDialog.dismiss(); // 关闭对话框
            }
            this.activity.updateSlideAreaSummary(); // 更新侧边手势说明语句
            // gestureKeys is sent unchanged as the event value; nothing here rebuilds it from the
            // new flags.
            Analytics.logEvent( this.activity, "Setting", this.activity.gestureKeys ); // 发射统计数据
        }
    }

}
