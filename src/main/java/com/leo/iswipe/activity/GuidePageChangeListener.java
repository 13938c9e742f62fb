/*
 * Records the selected guide page on GuideSettingActivity and passes each newly selected index to
 * access$8500; scroll offsets and scroll-state changes are ignored.
 */
package com.leo.iswipe.activity;

import android.support.v4.view.ViewPager;

// 引导页切换时，记录当前页面并更新页面状态
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
    final GuideSettingActivity activity;

    GuidePageChangeListener( GuideSettingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
    {
    }

    @Override
    public final void onPageSelected( int position )
    {
        // currentPage is stored before the call, so the activity's field already equals the index
        // being passed.
        this.activity.currentPage = position;
        GuideSettingActivity.access$8500( this.activity, this.activity.currentPage );
    }

    @Override
    public final void onPageScrollStateChanged( int state )
    {
    }
}
