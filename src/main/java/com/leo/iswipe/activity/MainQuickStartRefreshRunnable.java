package com.leo.iswipe.activity;

// 刷新快捷启动管理界面的两个应用列表
final class MainQuickStartRefreshRunnable implements Runnable
{
    final MainQuickStartAppSettingActivity activity;

    MainQuickStartRefreshRunnable( MainQuickStartAppSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Both lists are rebuilt together so they stay in step after a change.
        MainQuickStartAppSettingActivity.loadAppLists(this.activity);
    }
}
