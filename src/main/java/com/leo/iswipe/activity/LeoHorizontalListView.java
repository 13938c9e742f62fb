/*
 * Lays out adapter views side by side in a horizontal strip that scrolls and reuses views that
 * leave the screen. Touch events go to the children and also to a gesture detector, and onFling
 * and onDown start or stop the Scroller. Each onLayout reads the scroller into mNextX, clamps it
 * to 0..mMaxX and shifts the children by dx = mCurrentX - mNextX. Children that leave either edge
 * are queued for reuse, new adapter views are added at both sides, and all children are then laid
 * out from mDisplayOffset. While the scroller is still running, a runnable is posted after each
 * pass.
 */
package com.leo.iswipe.activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class LeoHorizontalListView extends AdapterView {

	 public boolean mAlwaysOverrideTouch = true;
	     protected ListAdapter mAdapter;
	 /**
	  * Left position of the first child; it goes negative as that child scrolls off the left edge.
	  */
	 private int mDisplayOffset = 0;
	 protected Scroller mScroller;
	 private GestureDetector mGesture;
	 /**
	  * Views removed at either edge wait here and are passed to the adapter as the convertView for
	  * the next item added.
	  */
	 private Queue<View> mRemovedViewQueue = new LinkedList<View>();
	 OnItemSelectedListener mOnItemSelected;
	 OnItemClickListener mOnItemClicked;
	 OnItemLongClickListener mOnItemLongClicked;
	 /**
	  * When set, the next onLayout rebuilds every child but keeps the current scroll position.
	  */
	 boolean mDataChanged = false;

	 public LeoHorizontalListView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	  initView();
	 }

	 private DataSetObserver mDataObserver = new HorizontalListDataObserver(this);

	    /**
	     * Returns to the start state: no item before the first child (-1), item 0 is the next to
	     * add on the right, and mMaxX is unbounded until the last adapter item is measured.
	     */
	    private synchronized void initView() 
	    {
	     this.mLeftViewIndex = -1;
	     mRightViewIndex = 0;
	        mDisplayOffset = 0;
	        mCurrentX = 0;
	        mNextX = 0;
	        mMaxX = Integer.MAX_VALUE;
	        mScroller = new Scroller(getContext());
	        mGesture = new GestureDetector(getContext(), mOnGesture);
	    }

	    @Override
	    public void setOnItemSelectedListener(
	            AdapterView.OnItemSelectedListener listener) 
	    {
	     mOnItemSelected = listener;
	    }

	    @Override
	    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	    {
	     mOnItemClicked = listener;
	    }

	    @Override
	    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener)
	    {
	     mOnItemLongClicked = listener;
	    }

	    private GestureDetector.OnGestureListener mOnGesture = new HorizontalListGestureListener(this);

	 @Override
	 public boolean dispatchTouchEvent(MotionEvent ev) {
	  // Children get the event first, but the detector sees every event too, so a child that
	  // consumes a touch does not stop scrolling.
	  boolean handled = super.dispatchTouchEvent(ev);
	  handled |= mGesture.onTouchEvent(ev);
	  return handled;
	 }

	 protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
          synchronized(LeoHorizontalListView.this){
          // The velocity is negated because a leftward swipe (negative velocityX) must raise the
          // scroll position; x is bounded to 0..mMaxX and y stays at 0.
          mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
          }
          requestLayout();

          return true;
  }

	protected boolean onDown(MotionEvent e) {
	    mScroller.forceFinished(true);
       return true;
	}

		/**
		 * Drops every child and all scroll state, then lays out again from item 0.
		 */
		final synchronized void reset()
	    {
	     initView();
	        removeAllViewsInLayout();
	        requestLayout();
	    }

		@Override
	 public void setSelection(int position) {}

	 @Override
	 public View getSelectedView() {return null;}

	    @Override
	    public ListAdapter getAdapter() {
	          return mAdapter;
	    }

	    @Override
	    public void setAdapter(Adapter adapter) {
	        setAdapter((ListAdapter) adapter);
	    }

	    public void setAdapter(ListAdapter adapter) {
	     // The observer moves from the old adapter to the new one, so only the current adapter's
	     // changes reach this view.
	     if(mAdapter != null) {
	      mAdapter.unregisterDataSetObserver(mDataObserver);
	     }
	     mAdapter = adapter;
	     mAdapter.registerDataSetObserver(mDataObserver);
          reset();

	    }



	    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
	     super.onLayout(changed, left, top, right, bottom);

	     if (mAdapter== null) {
	      return;
	     }

	     // initView zeroes mCurrentX, so the old value is saved and put into mNextX; the list
	     // refills from item 0 and is shifted back by that old position.
	     if(mDataChanged) {
	      int oldCurrentX = mCurrentX;
	      initView();
	      removeAllViewsInLayout();
	      mNextX = oldCurrentX;
	      mDataChanged = false;
	     }
	     if (mScroller.computeScrollOffset()) {
	      int scrollx = mScroller.getCurrX();
	      mNextX = scrollx;
	     }
      // Clamping stops the scroller at either end, so a fling cannot run past the content.
      if(mNextX <= 0) {
       mNextX = 0;
       mScroller.forceFinished(true);
      }
      if(mNextX >= mMaxX) {
       mNextX = mMaxX;
       mScroller.forceFinished(true);
      }
      // Example: mCurrentX 100 and mNextX 130 give dx = -30, which moves every child 30 pixels
      // left.
      int dx = mCurrentX - mNextX;

      // Order matters: removal and filling test edges as current position plus dx, and only after
      // that is the shift applied to all children.
      removeNonVisibleItems(dx);
      fillList(dx);
      positionItems(dx);

      mCurrentX = mNextX;

      if(!mScroller.isFinished()) {
       post(new HorizontalListLayoutRunnable(this));
      }
	 }

	 private void positionItems(final int dx) {
	  if(getChildCount() > 0) {

	   mDisplayOffset += dx;
	   int left = mDisplayOffset;
	   for(int i=0;i<getChildCount();i++) {
	    View child = getChildAt(i);
	    int childWidth = child.getMeasuredWidth();
	    child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
	    // The child's right padding is added as the gap before the next child.
	    left += childWidth + child.getPaddingRight();
	   }
	  }
	 }

	 /**
	  * Removing a child from the front adds its width to mDisplayOffset, so the new first child
	  * keeps its place, and mLeftViewIndex moves to the removed item. Removing from the back moves
	  * mRightViewIndex back to that item.
	  */
	 private void removeNonVisibleItems(final int dx) {
	  View child = getChildAt(0);
	  while(child != null && child.getRight() + dx <= 0) {
	   mDisplayOffset += child.getMeasuredWidth(); 
	   mRemovedViewQueue.offer(child);
	   removeViewInLayout(child);
	   mLeftViewIndex++;
	   child = getChildAt(0);

	  }

	  child = getChildAt(getChildCount()-1);
	  while(child != null && child.getLeft() + dx >= getWidth()) {
	   mRemovedViewQueue.offer(child);
	   removeViewInLayout(child);
	   mRightViewIndex--;
	   child = getChildAt(getChildCount()-1);
	  }
	 }

	 private void fillList(final int dx) {
	  // With no children, both edges start at 0.
	  int edge = 0;
	  View child = getChildAt(getChildCount()-1);
	  if(child != null) {
	   edge = child.getRight();
	  }
	  fillListRight(edge, dx);
	  
	  edge = 0;
	  child = getChildAt(0);
	  if(child != null) {
	   edge = child.getLeft();
	  }
	  fillListLeft(edge, dx);

	 }

	 private void fillListRight(int rightEdge, final int dx) {
	  while(rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
	   
	         View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
	         addAndMeasureChild(child, -1);
	  
	         rightEdge += child.getMeasuredWidth();
	  
	         // When the last item is added, mMaxX becomes the scroll position at which its right
	         // edge meets the view's right edge. Example: mCurrentX 0, rightEdge 1500 and width
	         // 1000 give 500; content narrower than the view would give a negative value, which is
	         // set to 0.
	         if(mRightViewIndex == mAdapter.getCount()-1) { 
	          mMaxX = mCurrentX + rightEdge - getWidth();
	         }

	         if (mMaxX < 0) {
	          mMaxX = 0;
	         }
	         mRightViewIndex++;
	        }
	 
	 }

	    private void fillListLeft(int leftEdge, final int dx) 
	    {
	     // Items are added from mLeftViewIndex downward until the shifted left edge reaches 0 or
	     // item 0 is in place. mDisplayOffset moves left by each width.
	     while(leftEdge + dx > 0 && mLeftViewIndex>=0) {
	       View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
	          addAndMeasureChild(child, 0);
	          leftEdge -= child.getMeasuredWidth();
	          mLeftViewIndex--;
	          mDisplayOffset -= child.getMeasuredWidth();
	      }
	    }

	    /**
	     * Children without layout params get fill-parent params, and each child is measured with
	     * at most the list's own width and height.
	     */
	    private void addAndMeasureChild(final View child, int viewPos) {
	     LayoutParams params = child.getLayoutParams();
	     if(params == null) {
	      params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	     }

	     // Position -1 appends the child at the end and 0 puts it at the front.
	     addViewInLayout(child, viewPos, params, true);
	     child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
	                   MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	    }
	 /**
	  * Adapter position of the item just before the first child; it is -1 when item 0 is first.
	  */
	 int mLeftViewIndex = -1;
	 /**
	  * Adapter position of the next item to add on the right, one past the last child.
	  */
	 private int mRightViewIndex = 0;
	 protected int mCurrentX;
	 protected int mNextX;
	 /**
	  * Stays at Integer.MAX_VALUE until the last adapter item has been measured.
	  */
	 private int mMaxX = Integer.MAX_VALUE;
	}
