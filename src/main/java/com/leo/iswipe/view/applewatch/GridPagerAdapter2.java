/*
 * Pages a ViewPager through the page views that QuickStartAppGridView keeps in mGridViewList. Each
 * view serves as its own page key, so isViewFromObject is a plain identity check.
 */
package com.leo.iswipe.view.applewatch;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GridPagerAdapter2 extends PagerAdapter {
	final QuickStartAppGridView gridView;

	private GridPagerAdapter2(QuickStartAppGridView owner) {
		this.gridView = owner;
	}

	// Package-visible entry point used by QuickStartAppGridView.
	GridPagerAdapter2(QuickStartAppGridView owner, byte ignored) {
		this(owner);
	}

	public final int getCount() {
		return this.gridView.mGridViewList.size();
	}

	public final Object instantiateItem(ViewGroup container, int position) {
		// Each page is inserted at child index 0 of the container.
		container.addView((View) this.gridView.mGridViewList.get(position), 0);
		return this.gridView.mGridViewList.get(position);
	}

	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The bound check skips removal once the list has shrunk below the destroyed position.
		if (position < this.gridView.mGridViewList.size()) {
			container.removeView((View) this.gridView.mGridViewList.get(position));
		}
	}

	public final boolean isViewFromObject(View view, Object object) {
		if (view == object) {
			return true;
		}

		return false;
	}
}
