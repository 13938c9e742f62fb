/*
 * Closes the help center when its close button is clicked.
 */
package com.leo.iswipe.activity;

import android.view.View;

// 帮助中心关闭按钮点击监听器
final class HelpCenterCloseListener implements View.OnClickListener
{
    final HelpCenterActivity activity;

    HelpCenterCloseListener( HelpCenterActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        // exitActivity runs first, and finish is always called after it on every click.
        this.activity.exitActivity();
        this.activity.finish();
    }
}
