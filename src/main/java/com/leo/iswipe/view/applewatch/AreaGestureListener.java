/*
 * Turns gestures on an AreaView into an onClick on its monAreaViewGestureListener. A single tap
 * always clicks, and an upward fling clicks when it travels far enough or moves fast enough.
 * Double-tap handling is left to the default behaviour.
 */
package com.leo.iswipe.view.applewatch;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class AreaGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AreaView areaView;

    AreaGestureListener(final AreaView areaView) {
        super();
        this.areaView = areaView;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent event) {
        return super.onDoubleTap(event);
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent event) {
        return super.onDoubleTapEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        if(Math.abs(velocityY) > 0f) {
            if(e1 != null && e2 != null) {
                // Screen Y grows downward, so a positive diffY means the finger moved up.
                float diffY = e1.getY() - e2.getY();
                // Clicks for at least 10 px of upward travel, or for at least 5 px when vertical
                // speed exceeds 2000 px/s. For example, a 7 px flick at 2500 px/s clicks, but the
                // same flick at 1500 px/s does not.
                if(diffY >= 10f || diffY >= 5f && Math.abs(velocityY) > 2000f) {
                    if(this.areaView.monAreaViewGestureListener != null) {
                        this.areaView.monAreaViewGestureListener.onClick(this.areaView);
                    }
                }
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (areaView.monAreaViewGestureListener != null) {
            areaView.monAreaViewGestureListener.onClick(areaView);
        }
        return super.onSingleTapUp(e);
    }

}
