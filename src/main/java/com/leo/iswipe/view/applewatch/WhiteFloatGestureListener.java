/*
 * Handles gestures on the white float view. Long press and single tap are logged and forwarded to
 * monWhitePointListener when it is set. Scrolling drags the floating window with the finger, with
 * the top clamped to minTopY, and passes the raw touch point to the quick app view. Each handler
 * that returns a value returns false, so the events are not consumed.
 */
package com.leo.iswipe.view.applewatch;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.leo.iswipe.util.Logger;

final class WhiteFloatGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WhiteFloatView floatView;

    WhiteFloatGestureListener(final WhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void onLongPress(final MotionEvent event) {
        Log.i(this.floatView.TAG, "onLongPress----" + this.floatView.getActionName(event.getAction()));
        if(this.floatView.monWhitePointListener != null) {
            this.floatView.monWhitePointListener.onLongPress();
        }
    }

    @Override
    public boolean onScroll(final MotionEvent motionDown, final MotionEvent motionEvent, final float distanceX, final float distanceY) {
        Logger.logInfo(this.floatView.TAG, "onScroll-----" + this.floatView.getActionName(motionEvent.getAction()) + ",(" + motionDown.getX() + "," + motionDown.getY() + ") ,(" + motionEvent.getX() + "," + motionEvent.getY() + ")");
        // WhiteFloatTouchListener reads this on release to choose between sliding to an edge and a
        // plain release.
        this.floatView.mIsMove = true;
        this.floatView.moveX = ((int)motionEvent.getRawX());
        // Centers the dot vertically on the finger; for example, a raw Y of 500 with an 80 px dot
        // gives 460.
        this.floatView.moveY = ((int)motionEvent.getRawY()) - this.floatView.getWhiteDotHeight() / 2;
        // Keeps the window from going above minTopY; X is not clamped.
        if(this.floatView.moveY < this.floatView.minTopY) {
            this.floatView.moveY = this.floatView.minTopY;
        }

        if(this.floatView.mFloatWindowHelper != null && this.floatView.mWindowManager != null) {
            this.floatView.mWhiteFloatParams.x = ((int)this.floatView.moveX);
            this.floatView.mWhiteFloatParams.y = ((int)this.floatView.moveY);
            // Receives the raw finger point, not the clamped window position.
            this.floatView.animateQuickinAppView(((int)motionEvent.getRawX()), ((int)motionEvent.getRawY()));
            // The params take effect only through this call, which needs both the helper and the
            // window manager to be non-null.
            this.floatView.mWindowManager.updateViewLayout(this.floatView, this.floatView.mWhiteFloatParams);
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent event) {
        Log.i(this.floatView.TAG, "onSingleTapUp----" + this.floatView.getActionName(event.getAction()));
        if(this.floatView.monWhitePointListener != null) {
            this.floatView.monWhitePointListener.onSingleTap();
        }

        return false;
    }
}
