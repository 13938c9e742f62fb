/*
 * Routes MainActivity's two actions: the primary one releases resources and finishes the activity,
 * and the secondary one shows the permission dialog.
 */
package com.leo.iswipe.activity;

final class MainCallbackListener implements MainActionCallback
{
    final MainActivity activity;

    MainCallbackListener( MainActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onPrimaryAction()
    {
        // When canShowDialog is false the primary action does nothing.
        if ( this.activity.canShowDialog )
        {
            // 释放资源，关闭当前Activity
            this.activity.releaseResources();
            this.activity.finish();
        }
    }

    @Override
    public final void onSecondaryAction()
    {
        this.activity.showPermissionDialog();
    }
}
