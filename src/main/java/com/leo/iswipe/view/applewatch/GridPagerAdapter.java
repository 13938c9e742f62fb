/*
 * Pager adapter whose pages are the prebuilt views in the grid view's mGridViewList. Each page's
 * view is also its key object, so isViewFromObject is an identity test. Pages are added to the
 * container when instantiated and removed when destroyed.
 */
package com.leo.iswipe.view.applewatch;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GridPagerAdapter extends PagerAdapter {
    final FilterAppPagedGridView gridView;

    GridPagerAdapter(FilterAppPagedGridView filterAppPagedGridView) {
        super();
        this.gridView = filterAppPagedGridView;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        boolean result = false;
        if(view == object) {
            result = true;
        }

        return result;
    }

    @Override
    public int getCount() {
        return this.gridView.mGridViewList.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Skips positions past the end of the list, so destroying a page after the list has shrunk
        // does not index out of range.
        if(position < this.gridView.mGridViewList.size()) {
            container.removeView((View) this.gridView.mGridViewList.get(position));
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        container.addView((View) this.gridView.mGridViewList.get(position), 0);
        return this.gridView.mGridViewList.get(position);
    }
}
