/*
 * Splits a flat app list into fixed-size pages, one GridView each, and shows them in a view pager.
 * The layout inflated in onFinishInflate supplies the pager and indicator that setDatas fills, so
 * setDatas must come after inflation. Each page's AppGridAdapter gets this view and that page's
 * slice of the list. A click listener set before or after setDatas reaches every page.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.leo.iswipe.R;
import com.leo.iswipe.ui.LeoAppViewPager;
import com.leo.iswipe.ui.LeoApplistCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-disturb app picker: pages of cellX x cellY app grids in a pager, with a page indicator
 * when there is more than one page.
 */
public class FilterAppPagedGridView extends LinearLayout {
    private LeoAppViewPager mViewPager;
    private LeoApplistCirclePageIndicator mIndicator;
    private AdapterView.OnItemClickListener mClickListener;
    List mGridViewList = new ArrayList();
    LayoutInflater mInflater;
    /**
     * Picker mode of the hosting dialog, handed to each icon.
     */
    int quickSwitchMode;

    public FilterAppPagedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        mInflater.inflate(R.layout.dialog_app_paged_gridview, this, true);
        mViewPager = (LeoAppViewPager) findViewById(R.id.pager_dialog);
        mIndicator = (LeoApplistCirclePageIndicator) findViewById(R.id.indicator_dialog);
        super.onFinishInflate();
    }

    public void setFlag(int flag) {
        quickSwitchMode = flag;
    }

    /**
     * Expects cellX and cellY above zero. The page count is a ceiling division, e.g. 13 apps in a
     * 4 x 3 grid give (13 + 11) / 12 = 2 pages holding items 0 to 11 and item 12. An empty list
     * yields no pages and a hidden indicator. Pages hold subList views of dataList, so the caller
     * should not structurally change that list afterwards.
     */
    public void setDatas(List dataList, int cellX, int cellY) {
        if (dataList == null) {
            return;
        }
        int pageItemCount = cellX * cellY;
        int pageCount = (dataList.size() + pageItemCount - 1) / pageItemCount;
        // A fresh list is used so pages from an earlier call are not kept.
        mGridViewList = new ArrayList();
        for (int i = 0; i < pageCount; i++) {
            int end = Math.min(dataList.size(), (i + 1) * pageItemCount);
            // Inflated with the pager as parent so the layout params resolve, but not attached;
            // the pager adapter places the pages.
            GridView page = (GridView) mInflater.inflate(R.layout.dialog_app_grid_page_item, mViewPager, false);
            page.setAdapter(new AppGridAdapter(this, dataList.subList(i * pageItemCount, end)));
            // A listener set before this call is applied to the new pages here.
            if (mClickListener != null) {
                page.setOnItemClickListener(mClickListener);
            }
            mGridViewList.add(page);
        }
        PagerAdapter adapter = new GridPagerAdapter(this);
        mViewPager.setAdapter(adapter);
        // The indicator is bound only when there is something to page through; a single page hides
        // it.
        if (pageCount > 1) {
            mIndicator.setViewPager(mViewPager);
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the listener for pages built by a later setDatas and applies it to the pages that
     * exist now.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        mClickListener = listener;
        for (Object page : mGridViewList) {
            ((GridView) page).setOnItemClickListener(listener);
        }
    }
}
