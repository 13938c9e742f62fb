/*
 * Pages a ViewPager through the grid views held in AppPagedGridView.mGridViewList. Each page's
 * view serves as its own key: instantiateItem adds the view to the container and returns it, and
 * isViewFromObject compares by identity. The page count is read from that list on every call.
 */
package com.leo.iswipe.view;

import android.view.View;
import android.view.ViewGroup;

final class GridPagerAdapter extends android.support.v4.view.PagerAdapter
{

	final AppPagedGridView gridView;

	GridPagerAdapter(AppPagedGridView gridview)
	{
		super();
		gridView = gridview;
	}

	/**
	 * Ignores the byte argument and behaves like the one-argument constructor.
	 */
	GridPagerAdapter(AppPagedGridView gridview, byte unused)
	{
		this(gridview);
	}

	@Override
	public final int getCount()
	{
		return gridView.mGridViewList.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position)
	{
		container.addView((View) gridView.mGridViewList.get(position), 0);
		return gridView.mGridViewList.get(position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object obj)
	{
		// A position at or past the current list size is skipped, so destroying a page after the
		// list has shrunk does nothing instead of throwing.
		if (position < gridView.mGridViewList.size())
		{
			container.removeView((View) gridView.mGridViewList.get(position));
		}
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}
}
