package com.leo.iswipe.view.applewatch;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each page is a view from gridView.mGridViewList, and the page object is that view itself.
 */
final class GridPagerAdapter2 extends PagerAdapter {
	final QuickStartAppGridView gridView;

	private GridPagerAdapter2(QuickStartAppGridView paramMySwipeGridView) {
		this.gridView = paramMySwipeGridView;
	}

	// Package-visible entry point used by QuickStartAppGridView.
	GridPagerAdapter2(QuickStartAppGridView paramMySwipeGridView, byte ignored) {
		this(paramMySwipeGridView);
	}

	public final int getCount() {
		return this.gridView.mGridViewList.size();
	}

	public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		// Adds the view at index 0 and returns the view as its own key, which isViewFromObject
		// matches by identity.
		paramViewGroup.addView((View) this.gridView.mGridViewList.get(paramInt), 0);
		return this.gridView.mGridViewList.get(paramInt);
	}

	public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
		// The list may have shrunk since the page was created, so out-of-range positions are
		// skipped.
		if (paramInt < this.gridView.mGridViewList.size()) {
			paramViewGroup.removeView((View) this.gridView.mGridViewList.get(paramInt));
		}
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		if (paramView == paramObject) {
			return true;
		}

		return false;
	}
}
