/*
 * Splits a list into pages of cellX times cellY items, gives each page a GridView with an
 * AppGridAdapter over its part of the list, and shows the pages in a LeoAppViewPager through a
 * GridPagerAdapter. The page indicator is shown only when there is more than one page.
 * onFinishInflate must have run before setDatas or notifyChange, because updateUI uses the pager
 * and indicator it finds. setDatas must set the cell counts before notifyChange is used, since
 * notifyChange reuses them.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.os.Parcelable;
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
import java.util.Iterator;
import java.util.List;

public class AppPagedGridView extends LinearLayout {
    private android.support.v4.view.PagerAdapter mAdapter;
    private LeoAppViewPager mViewPager;
    private LeoApplistCirclePageIndicator mIndicator;
    private int mTotleItemCount;
    private int mPageCount;
    private int mPageItemCount;
    private int mCellX;
    private int mCellY;
    /**
     * Holds one GridView per page and is rebuilt from scratch on every updateUI.
     */
    ArrayList mGridViewList;
    private AdapterView.OnItemClickListener mClickListener;
    private View.OnTouchListener mTouchListener;
    LayoutInflater mInflater;

    public AppPagedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }

    private GridView inflatePageGridView(List dataList) {
        // The view is inflated with the pager as parent, for its layout params, but is not
        // attached to it.
        GridView pageGV = (GridView) mInflater.inflate(R.layout.dialog_app_grid_page_item, mViewPager, false);
        AppGridAdapter adapter = new AppGridAdapter(this, dataList);
        pageGV.setAdapter(adapter);
        if (mClickListener != null) {
            pageGV.setOnItemClickListener(mClickListener);
        }
        if (mTouchListener != null) {
            pageGV.setOnTouchListener(mTouchListener);
        }
        return pageGV;
    }

    private void updateUI(List dataList) {

        // A null list leaves the current pages and adapter unchanged.
        if (dataList != null) {
            mTotleItemCount = dataList.size();
            // For example, 17 items on a 4 by 3 grid give 12 items per page and ceil(17/12) = 2
            // pages. An empty list gives 0 pages, an empty pager and a hidden indicator.
            mPageCount = (int) Math.ceil((double) mTotleItemCount / (mCellX * mCellY));
            mGridViewList = new ArrayList();
            int startIndex = 0;
            for (int i = 0; i < mPageCount; i++) {
                GridView pageGV;
                // The last page takes everything from startIndex to the end, so it can be shorter
                // than the others. For the 17 items above, the pages cover [0,12) and [12,17).
                // These sublists are views backed by dataList, and they become undefined if
                // dataList is structurally changed.
                if (i == mPageCount - 1) {
                    pageGV = inflatePageGridView(dataList.subList(
                            startIndex, dataList.size()));
                } else {
                    pageGV = inflatePageGridView(dataList.subList(
                            startIndex, startIndex + mPageItemCount));
                }
                startIndex = startIndex + mPageItemCount;
                mGridViewList.add(pageGV);
            }
            mAdapter = new GridPagerAdapter(this);
            mViewPager.setAdapter(mAdapter);
            if (mPageCount > 1) {
                mIndicator.setViewPager(mViewPager);
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cell must contain an R.id.iv_app_icon view of type AppItemImageView, or the cast fails.
     */
    public AppItemImageView getGridItemImageView(View gridGroup) {
        return (AppItemImageView) gridGroup.findViewById(R.id.iv_app_icon);
    }

    public void notifyChange(List appList) {
        updateUI(appList);
    }

    @Override
    protected void onFinishInflate() {
        mInflater.inflate(R.layout.dialog_app_paged_gridview, this, true);
        mViewPager = (LeoAppViewPager) findViewById(R.id.pager_dialog);
        mIndicator = (LeoApplistCirclePageIndicator) findViewById(R.id.indicator_dialog);
        super.onFinishInflate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any exception from restoring saved state is swallowed, so the view keeps its current
        // state instead of crashing.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {

        }
    }

    public void setDatas(List dataList, int cellX, int cellY) {
        mCellX = cellX;
        mCellY = cellY;
        mPageItemCount = mCellX * mCellY;
        updateUI(dataList);
    }

    /**
     * Applies the listener both to existing pages and to pages built later through
     * inflatePageGridView.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        mClickListener = listener;
        if (mGridViewList != null) {
            Iterator iter = mGridViewList.iterator();
            while (iter.hasNext()) {
                GridView gv = (GridView) iter.next();
                gv.setOnItemClickListener(mClickListener);
            }
        }
    }

    /**
     * Unlike the click listener, this is stored only for pages inflated afterwards, so existing
     * grids keep their old touch listener until setDatas or notifyChange rebuilds them.
     */
    public void setItemTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
    }

}
