/*
 * Handles gestures on the lock screen float view. Scrolling drags the window to follow the finger
 * and refreshes the drawable for the new X; a single tap only logs. Both handlers return false, so
 * the events are not consumed.
 */
package com.leo.iswipe.view.applewatch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.leo.iswipe.util.Logger;

final class LockScreenGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LockScreenWhiteFloatView floatView;

    LockScreenGestureListener(final LockScreenWhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public boolean onScroll(final MotionEvent motionDown, final MotionEvent motionEvent, final float distanceX, final float distanceY) {
        // Set on every scroll; LockScreenTouchListener reads it on release to tell a drag from a
        // tap.
        this.floatView.isMove = true;
        if(this.floatView.mFloatWindowHelper != null && this.floatView.mWindowManager != null) {
            this.floatView.mWhiteFloatParams.x = ((int)motionEvent.getRawX());
            // Subtracting the view height puts the window's top edge one view height above the
            // finger.
            this.floatView.mWhiteFloatParams.y = ((int)motionEvent.getRawY()) - this.floatView.getHeight();
            this.floatView.setSelfDrawable(this.floatView.mWhiteFloatParams.x, false);
            this.floatView.mWhiteDotView.invalidate();
            // The params changed above take effect only through this call.
            this.floatView.mWindowManager.updateViewLayout(this.floatView, this.floatView.mWhiteFloatParams);
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent event) {
        if(this.floatView.mOnWhitePointListener != null) {
            LockScreenTapListener listener = this.floatView.mOnWhitePointListener;
            Logger.logDebug("LockScreenWhiteFloatViewCLICK", "onSingleTapUp");
        }

        return false;
    }
}
