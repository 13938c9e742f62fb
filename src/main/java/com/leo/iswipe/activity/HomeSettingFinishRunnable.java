/*
 * Finishes the held HomeSettingActivity each time it runs.
 */
package com.leo.iswipe.activity;

final class HomeSettingFinishRunnable implements Runnable
{
    final HomeSettingActivity activity;

    HomeSettingFinishRunnable( HomeSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.finish(); // 关闭当前Activity
    }
}
