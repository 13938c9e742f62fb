/*
 * Pager adapter that serves the prebuilt views in StartActivity.pages. On instantiate, each
 * position's view is added to the pager, and on destroy it is removed again. The view itself is
 * returned as the page key.
 */
package com.leo.iswipe.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class StartPagerAdapter extends PagerAdapter {
    final StartActivity activity;

    StartPagerAdapter(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.pages.size();
    }

    @Override
    public final int getItemPosition(Object obj) {
        return super.getItemPosition(obj);
    }

    @Override
    public final Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) activity.pages.get(i));
        return activity.pages.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Comparing by identity works because instantiateItem returns the same view object that it
        // added to the pager.
        return view == obj;
    }

    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) activity.pages.get(i));
    }
}
