/*
 * Closes the lock-screen gesture screen on click by calling exitActivity; finish is not called
 * directly here.
 */
package com.leo.iswipe.activity;

import android.view.View;

// 关闭按钮点击监听器
final class LockScreenGestureClickListener implements View.OnClickListener
{
    final LockScreenGestureActivity activity;

    LockScreenGestureClickListener( LockScreenGestureActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View v )
    {
        this.activity.exitActivity();
    }
}
