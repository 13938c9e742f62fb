/*
 * Closes MainActivity's permission dialog whichever button id arrives.
 */
package com.leo.iswipe.activity;

import android.content.DialogInterface;

final class MainDialogCancelListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    MainDialogCancelListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        // 关闭权限引导对话框
        if ( this.activity.permissionDialog != null )
        {
            // If no dialog was created the click does nothing.
            this.activity.permissionDialog.dismiss();
        }
    }
}
