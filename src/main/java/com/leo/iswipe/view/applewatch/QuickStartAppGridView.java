/*
 * A paged app grid. setDatas takes a column count, a row count and an app list; updateUI cuts the
 * list into pages of x*y entries, copies each page's AppInfo2 objects and inflates one GridView
 * per page with a QuickStartAppGridAdapter. An inner PagerAdapter serves those prebuilt grids to a
 * ViewPager, and the indicator is bound only when there is more than one page. Click and touch
 * listeners are stored on this view and applied to each grid as pages are built. onFinishInflate
 * must run before data is set, because it creates the pager and indicator that updateUI uses.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.leo.iswipe.R;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.ui.LeoAppViewPager;
import com.leo.iswipe.ui.LeoApplistCirclePageIndicator;
import com.leo.iswipe.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuickStartAppGridView extends LinearLayout{
	
	/** 每页项目数*/
	private int mPageItemCount;
    /** 每页横向项目数*/
    private int mCellX;
    /** 每页纵向项目数*/
    private int mCellY;
    /** Viewpager**/
    private LeoAppViewPager mViewPager;
    /** 总页数*/
    private int mPageCount;
    /** ViewPager indicator*/
    private LeoApplistCirclePageIndicator mIndicator;
    /** 每页的GridView*/
    ArrayList mGridViewList;
    /** 分页GridView的每页数据*/
    private ArrayList mPageDatas;
    private android.support.v4.view.PagerAdapter mAdapter;
    private AdapterView.OnItemClickListener mClickListener;
    private OnTouchListener mTouchListener;
    LayoutInflater mInflater;
    
    public QuickStartAppGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Inflates the pager layout into this view and looks up the pager and indicator that updateUI
     * later needs.
     */
    protected void onFinishInflate(){
    	mInflater.inflate(R.layout.dialog_app_paged_gridview, this,true);
    	mViewPager = (LeoAppViewPager) findViewById(R.id.pager_dialog);
    	mIndicator = (LeoApplistCirclePageIndicator) findViewById(R.id.indicator_dialog);
    	super.onFinishInflate();
    }
    

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Any exception thrown while restoring saved state is caught and ignored, so a failed
        // restore leaves the view as it is rather than throwing.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {

        }
    }

    public void makeNotify() {
    	
    }
    
    /**
     * Builds new AppInfo2 objects and copies six fields, so each page holds its own objects rather
     * than the caller's; a null list gives null.
     */
    private List copyFrom(List origin) {
    	List result = null;
    	if(origin!=null) {
    		result = new ArrayList();
    		Iterator iterator = origin.iterator();
    		while(iterator.hasNext()) {
    			AppInfo2 org = (AppInfo2) iterator.next();
    			AppInfo2 ai = new AppInfo2();
    			ai.packageName = org.packageName;
    			ai.className = org.className;
    			ai.icon = org.icon;
    			ai.label  = org.label;
    			ai.position = org.position;
    			ai.type = org.type;
    			result.add(ai);
    		}
    	}
    	return result;
    }
    
    /**
     * datas must be non-null because it is logged with toString, and x and y set the page size
     * used by every later rebuild.
     */
    public void setDatas(List datas, int x, int y) {
    	Logger.logDebug("quickstart_1",datas.toString());
    	mCellX = x;
    	mCellY = y ;
    	mPageItemCount = mCellX * mCellY;
    	updateUI(datas);
    }
    
    
    private void updateUI(List datas) {
    	Logger.logDebug("quickstart_2",datas.toString());
        // Example: 10 apps with 3 columns and 2 rows gives ceil(10 / 6) = 2 pages; an empty list
        // gives 0 pages and no grids.
        mPageCount = (int) Math.ceil((double) datas.size() / (double) (mCellX * mCellY));
        int[] pageItemCounts = new int[mPageCount];
        for (int i = 0; i < pageItemCounts.length; i++) {
            if (i == pageItemCounts.length - 1) {
            	pageItemCounts[i] = datas.size() / mPageItemCount;
            } else {
            	pageItemCounts[i] = mPageItemCount;
            }
        }

        mGridViewList = new ArrayList();
        mPageDatas = new ArrayList();

        for (int i = 0; i < mPageCount; i++) {
            GridView gv = (GridView) mInflater.inflate(R.layout.dialog_quick_start_app__item, mViewPager, false);
            List pageData = null;
            if (i == mPageCount - 1) {
            	// The last page takes whatever remains: with 10 apps and 6 per page it gets
            	// subList(6, 10), which is 4 apps.
            	pageData = copyFrom(datas.subList(mPageItemCount * i, datas.size()));
                gv.setAdapter(new QuickStartAppGridAdapter(QuickStartAppGridView.this, pageData));
            } else {
            	// Every other page takes exactly mPageItemCount entries.
            	pageData = copyFrom(datas.subList(mPageItemCount * i, (i + 1) * mPageItemCount));
                gv.setAdapter(new QuickStartAppGridAdapter(QuickStartAppGridView.this, pageData));
            }
            if (mClickListener != null) {
            	gv.setOnItemClickListener(mClickListener);
            }
            // The touch listener is set even when it is null, which clears any listener the grid
            // had.
            gv.setOnTouchListener(mTouchListener);
            mGridViewList.add(gv);
            mPageDatas.add(pageData);
        }
        // Each rebuild creates a new adapter over the newly built grid list, replacing the
        // previous pages.
        mAdapter = new GridPagerAdapter2();
        mViewPager.setAdapter(mAdapter);
        if (mPageCount > 1) {
            mIndicator.setViewPager(mViewPager);
        }
    }
    
	/**
	 * Rebuilds all pages with the cell counts from the last setDatas call.
	 */
	public void notifyChange(List datas) {
		updateUI(datas);
	}
	
	public void setItemClickListener(AdapterView.OnItemClickListener clickListener) {
		mClickListener = clickListener;
		if(mGridViewList != null ) {
			// Only grids that already exist are updated here; grids built later get the listener
			// from mClickListener in updateUI.
			for(GridView gv : (ArrayList<GridView>)mGridViewList) {
				gv.setOnItemClickListener(mClickListener);
			}
		}
		
	}
	
	/**
	 * Takes effect only on grids built by the next updateUI call.
	 */
	public void setItemTouchListener(View.OnTouchListener listener) {
		mTouchListener = listener;
	}
	
    private class GridPagerAdapter2 extends android.support.v4.view.PagerAdapter {
        @Override
        public int getCount() {
        	return mPageCount;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewGroup) container).addView(((GridView) mGridViewList.get(position)));
            return ((GridView) mGridViewList.get(position));
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewGroup) container).removeView((View) ((GridView) object));

        }
        
        public void finishUpdate(View v) {
        	notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View container, Object object) {
            return container == (object);
        }
    }
}
