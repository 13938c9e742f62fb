package com.leo.iswipe.view.slidinguppanel;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pages are the views in the list, indexed by position; the list is held as given, so later
 * changes to it show through.
 */
public final class ArrayPagerAdapter extends android.support.v4.view.s {
	private ArrayList views;

	public ArrayPagerAdapter(ArrayList views) {
		this.views = views;
	}

	// Number of pages.
	@Override
	public final int a() {
		return this.views.size();
	}

	@Override
	public final int a(Object object) {
		return super.a(object);
	}

	// Adds the page view to the pager and returns it as the page key.
	@Override
	public final Object a(View container, int position) {
		((ViewPager) container).addView((View) this.views.get(position));
		return this.views.get(position);
	}

	@Override
	public final boolean a(View container, Object object) {
		// Pages are keyed by the view object itself.
		return container == object;
	}

	// Removes the page view from the pager.
	@Override
	public final void b(View container, int position) {
		((ViewPager) container).removeView((View) this.views.get(position));
	}
}
