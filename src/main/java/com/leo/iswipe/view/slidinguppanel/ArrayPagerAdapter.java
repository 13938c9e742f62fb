package com.leo.iswipe.view.slidinguppanel;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pages are the views in the list, indexed by position; the list is held as given, so later
 * changes to it show through.
 */
public final class ArrayPagerAdapter extends PagerAdapter {
	private ArrayList views;

	public ArrayPagerAdapter(ArrayList views) {
		this.views = views;
	}

	// Number of pages.
	@Override
	public final int getCount() {
		return this.views.size();
	}

	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	// Adds the page view to the pager and returns it as the page key.
	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.views.get(position));
		return this.views.get(position);
	}

	@Override
	public final boolean isViewFromObject(View container, Object object) {
		// Pages are keyed by the view object itself.
		return container == object;
	}

	// Removes the page view from the pager.
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.views.get(position));
	}
}
