package com.leo.iswipe.view.slidinguppanel;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drags a drawer of SlidingUpPanelLayout between collapsed (minVisibleHeight showing, offset 0)
 * and open (offset 1), and tells the layout's PanelListener.
 */
final class PanelDragCallback extends ViewDragHelper.Callback {
    private final SlidingUpPanelLayout layout;
    private ViewDragHelper dragHelper;

    PanelDragCallback(SlidingUpPanelLayout layout) {
        this.layout = layout;
    }

    void setDragHelper(ViewDragHelper dragHelper) {
        this.dragHelper = dragHelper;
    }

    private int range(View child) {
        return child.getHeight() - ((SlidingUpPanelLayout.LayoutParams) child.getLayoutParams()).minVisibleHeight;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return layout.isDrawerView(child) && layout.isCanTouch();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        int min = layout.getPaddingTop();
        return Math.max(min, Math.min(top, layout.getPaddingTop() + range(child)));
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return layout.isDrawerView(child) ? range(child) : 0;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        int range = range(changedView);
        float offset = range <= 0 ? 0f : (float) (range - (top - layout.getPaddingTop())) / range;
        layout.setDrawerViewOffset(changedView, offset);
        if (layout.mListener != null) {
            layout.mListener.onPanelSlide(offset);
        }
        layout.invalidate();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        float offset = layout.getDrawerViewOffset(releasedChild);
        boolean open = yvel < 0 || (yvel == 0 && offset > 0.5f);
        int top = layout.getPaddingTop() + (open ? 0 : range(releasedChild));
        dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
        layout.invalidate();
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state != ViewDragHelper.STATE_IDLE) {
            return;
        }
        View drawer = dragHelper.getCapturedView();
        if (drawer == null) {
            return;
        }
        float offset = layout.getDrawerViewOffset(drawer);
        layout.isOpen = offset == 1f;
        layout.isRunOpening = false;
        if (layout.mListener != null) {
            if (offset == 1f) {
                layout.mListener.onPanelOpened();
            } else if (offset == 0f) {
                layout.mListener.onPanelClosed();
            }
        }
    }
}
