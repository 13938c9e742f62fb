/*
 * Shows a horizontally paged strip of game screenshots with a page indicator, and can open a
 * second, fullscreen copy of itself inside a dialog. A caller passes thumbnail and preview URL
 * arrays to the public setData and then calls show, which inflates the layout, builds a
 * PreviewAdapter over the thumbnails and wires up the pager. showFullscreenPreview builds the
 * fullscreen copy from the preview URLs, starting at the tapped position. hideFullscreenPreview
 * forwards a position back through the HideListener. mCurrentPosition is shared: the page-change
 * listener updates it, and the initial pager setup reads it.
 */
package com.leo.game.gamecenter.ui.gamewall.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.leo.game.common.debug.LogEx;
import com.leo.game.common.widget.CustomViewPager;
import com.leo.game.gamecenter.R;

public class GamePreviewView extends FrameLayout {
    private final static String TAG = "GamePreviewView";

    /**
     * Index of the selected page; each accepted setData resets it to 0, and
     * PageChangeListener.onPageSelected updates it.
     */
    public int mCurrentPosition = 0;
    public PreviewAdapter mAdapter = null;
    private View mView = null;
    private CustomViewPager mViewPager;
    private PageIndicator mIndicator;
    private PagerContainer mContainer;
    private int mSize = 0;
    private int mImageOrientation;
    private String[] mImageUrls;
    /**
     * Larger image URLs used only to build the fullscreen copy; the inline strip itself shows
     * mImageUrls.
     */
    private String[] mPriviewUrls;
    private HideListener mHideListener;
    /**
     * True for the fullscreen copy, which shows the indicator and never has swiping turned off;
     * false for the inline strip.
     */
    boolean mIsFullSceen;

    public GamePreviewView(Context context) {
        this(context, null);
    }

    public GamePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passes the position to the registered HideListener; with no listener set it does nothing.
     */
    final void hideFullscreenPreview(int position) {
        LogEx.enter();;
        
        if (mHideListener != null) {
            mHideListener.onHide(position);
        }

        LogEx.leave();;
    }

    /**
     * Must run after an accepted setData, because the adapter is built from mImageUrls,
     * mImageOrientation and mIsFullSceen, and the inline branch reads mImageUrls.length.
     */
    private View initUI() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.gc_view_gamewall_preview, this);

        
        mIndicator = (PageIndicator) mView.findViewById(R.id.gc_preview_indicators);
        
        mContainer = (PagerContainer) mView.findViewById(R.id.gc_preview_pager_container);

        mViewPager = mContainer.getViewPager();
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mViewPager.setOffscreenPageLimit(1);
        
        Configuration configuration = getResources().getConfiguration();
        // The page margin depends on the device's current orientation, not on the image
        // orientation passed to setData.
        float gap = (int) (configuration.orientation == Configuration.ORIENTATION_PORTRAIT ?
                this.getResources().getDimensionPixelSize(R.dimen.gc_gamewall_preview_fullscreen_indicator_item_portrait_gap) : 
               this.getResources().getDimensionPixelSize(R.dimen.gc_gamewall_preview_fullscreen_indicator_item_landscape_gap));
        
        mViewPager.setPageMargin((int) (gap));
        mViewPager.setClipChildren(false);// 2个item同时出现

        
        PreviewClickListener listener = new PreviewClickListener(this);

        mAdapter = new PreviewAdapter(getContext(), mImageOrientation, configuration.orientation, mImageUrls, listener,mIsFullSceen);

        if (mIsFullSceen) {
            mIndicator.setVisibility(View.VISIBLE);
        }else{
            // Swiping is turned off when every image fits in the visible width: with an item ratio
            // of 0.4, 1/0.4 = 2.5, so swipLimitSize is 3; a strip of 2 images then cannot be
            // swiped, while 3 or more can.
            int viewNum = mImageUrls.length;
            float imageWith = 1f/mAdapter.getItemRatio();
            int swipLimitSize = (int)(imageWith) + 1;
            LogEx.d(TAG, "swipLimitSize = " + swipLimitSize);
            if((viewNum < swipLimitSize) && mViewPager != null){
                mViewPager.enableSwipe(false);
            }
            mIndicator.setVisibility(View.GONE);
        }

        mIndicator.setIndicator(mSize);
        mIndicator.setCurrentPosition(mCurrentPosition);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.setAdapter(mAdapter);

        return mView;
    }

    /**
     * Builds a separate GamePreviewView in fullscreen mode over the preview URLs, with the same
     * image orientation, and hands it to a FullscreenPreviewDialog together with this inline view.
     * The dismiss listener is given this inline view.
     */
    final void showFullscreenPreview(int position) {
        LogEx.enter();;
        
        GamePreviewView previewView = new GamePreviewView(getContext());
        previewView.setData(mPriviewUrls, this.mImageOrientation, true);
        previewView.initUI();
        // Runs after initUI so the pager and indicator exist; before that, setCurrentItem would
        // skip both null views.
        previewView.setCurrentItem(position);
        previewView.setBackgroundColor(getResources().getColor(R.color.gc_black));
        
        FullscreenPreviewDialog dialog = new FullscreenPreviewDialog(getContext());
        dialog.setDismissListener(new FullscreenDismissListener(this));
        dialog.show(this, previewView);
                
        LogEx.leave();;
    }

    protected int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Drops every view reference, so a later show must inflate again; the URL arrays are kept, so
     * show can rebuild from them.
     */
    public void hide() {
        this.removeAllViews();
        mView = null;
        mViewPager = null;
        mIndicator = null;
        mContainer = null;
        mAdapter = null;
    }

    public void setCurrentItem(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, false);
        }
        
        if (mIndicator != null) {
            mIndicator.setCurrentPosition(position);
        }
    }

    /**
     * A null or empty array is ignored with only a warning, and the earlier state stays; an
     * accepted array resets the position to 0.
     */
    protected void setData(String[] imageUrls, int orientation,boolean isFullSceen){
        if (imageUrls != null && imageUrls.length > 0) {
            this.mImageUrls = imageUrls;
            mSize = imageUrls.length;
            LogEx.i(TAG, "imageUrls size = " + mSize);
            mCurrentPosition = 0;
            mIsFullSceen = isFullSceen;
            mImageOrientation = orientation;
        } else {
            LogEx.w(TAG, "imageUrls is empty!!!");
        }

    }
    
    
    /**
     * Both arrays must be non-null, since the log line calls toString on each; the thumbnails go
     * to the inline (non-fullscreen) setData.
     */
    public void setData(String[] thumbnails, String[] previews, int orientation) {
        mPriviewUrls = previews;
        LogEx.d(TAG, "thumbs = " + thumbnails.toString() + ",  previews = " + previews.toString() +
                     ", orientation = " + orientation);
        setData(thumbnails,orientation,false);
    }

    protected void setHideListener(HideListener listener) {
        mHideListener = listener;
    }

    /**
     * Inflates first and then re-applies the stored data, which sets mCurrentPosition back to 0.
     */
    public void show() {
        this.initUI();

        if (mImageUrls != null) {
            this.setData(mImageUrls,mPriviewUrls,this.mImageOrientation);
        }
    }

    public interface HideListener {
        /**
         * When called from hideFullscreenPreview, target receives the page position boxed as an
         * Integer.
         */
        void onHide(Object target);
    }

    public class PageChangeListener implements CustomViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Redraws the whole inflated layout on each scroll step; with child clipping off,
            // pages drawn beyond the pager's bounds are repainted too.
            mView.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the indicator and mCurrentPosition in step with the page the user lands on.
            mIndicator.setCurrentPosition(position);
            mCurrentPosition = position;
        }
    }
}
