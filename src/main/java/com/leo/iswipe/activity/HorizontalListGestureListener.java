/*
 * Turns gestures on LeoHorizontalListView into list behavior. Down and fling events go back to the
 * view. Scrolls move its mNextX offset and request a new layout. Long presses and confirmed taps
 * are matched to the child under the finger and reported to the view's item listeners. Reported
 * positions are counted from mLeftViewIndex, so they index adapter items rather than visible
 * children.
 */
package com.leo.iswipe.activity;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final LeoHorizontalListView view;

    HorizontalListGestureListener( LeoHorizontalListView view )
    {
        this.view = view;
    }

    // 检测点击事件坐标是否在参数视图的区域内
    private static boolean isViewUnderEvent( MotionEvent event, View view )
    {
        Rect viewRect = new Rect();
        int[] viewLocation = new int[2];
        int left;
        int top;
        view.getLocationOnScreen( viewLocation );
        left = viewLocation[0];
        top = viewLocation[1];
        viewRect.set( left, top, left + view.getWidth(), top + view.getHeight() );
        return viewRect.contains( (int)event.getRawX(), (int)event.getRawY() );
    }

    @Override
    public boolean onDown( MotionEvent e )
    {
        // Down and fling are passed on unchanged, so the view keeps its own handling of both and
        // its return value.
        return this.view.onDown( e );
    }

    @Override
    public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
    {
        return this.view.onFling( e1, e2, velocityX, velocityY );
    }

    @Override
    public void onLongPress( MotionEvent e )
    {
        int childSize = this.view.getChildCount();
        int index = 0;
        for( ; index < childSize; ++index )
        {
            // The adapter position is mLeftViewIndex + 1 + child index. With mLeftViewIndex at 4,
            // child 0 is item 5 and child 2 is item 7.
            View child = this.view.getChildAt( index );
            if ( isViewUnderEvent( e, child ) )
            {
                if ( this.view.mOnItemLongClicked != null )
                {
                    this.view.mOnItemLongClicked.onItemLongClick( this.view, child, this.view.mLeftViewIndex
                        + 1 + index, this.view.mAdapter.getItemId( this.view.mLeftViewIndex + 1 + index ) );
                }
                // Only the first child containing the point is reported; a press over no child
                // does nothing.
                break;
            }
        }
    }

    @Override
    public boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
    {
        // The offset is changed while holding the view's monitor. distanceX is previous minus
        // current x, so dragging the finger 30 px left adds 30 to mNextX; the cast drops any
        // fraction, and the change takes effect in the layout requested next.
        synchronized( this.view )
        {
            this.view.mNextX += (int)distanceX;
        }
        this.view.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed( MotionEvent event )
    {
        int childSize = this.view.getChildCount();
        int index = 0;
        for( ; index < childSize; ++index )
        {
            View child = this.view.getChildAt( index );
            if ( isViewUnderEvent( event, child ) )
            {
                if ( this.view.mOnItemClicked != null )
                {
                    // A hit is reported first to the click listener and then to the selection
                    // listener, with the same position and id; a null listener is skipped.
                    this.view.mOnItemClicked.onItemClick(
                        this.view,
                        child,
                        this.view.mLeftViewIndex + 1 + index,
                        this.view.mAdapter.getItemId( this.view.mLeftViewIndex + 1 + index ) );
                }
                if ( this.view.mOnItemSelected != null )
                {
                    this.view.mOnItemSelected.onItemSelected(
                        this.view,
                        child,
                        this.view.mLeftViewIndex + 1 + index,
                        this.view.mAdapter.getItemId( this.view.mLeftViewIndex + 1 + index ) );
                }
                break;
            }
        }
        // true is returned even when no child was hit, so the tap always counts as handled.
        return true;
    }
}
