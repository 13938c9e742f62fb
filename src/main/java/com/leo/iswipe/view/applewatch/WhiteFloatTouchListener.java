/*
 * Handles raw touches on the white float view before its gesture detector sees them. A press
 * records the start position, cancels any pending dim countdown, and lights the dot unless it is
 * rotating. A release after a drag slides the window to the nearer screen edge, or back to the
 * press point if the drop landed in the quick app area. A cancel after a drag always goes to an
 * edge. Without a drag, either event just releases control. Both then restart the dim timer unless
 * the dot is rotating.
 */
package com.leo.iswipe.view.applewatch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.leo.iswipe.util.Logger;

final class WhiteFloatTouchListener implements View.OnTouchListener {
    /**
     * Edge chosen on release: 0, or the screen width minus the view width.
     */
    int targetX;
    int rawY;
    /**
     * Window position at press time, used to return there after a drop in the quick app area.
     */
    int startX;
    int startY;
    /**
     * Window X at press time, passed to whitePointSdkMarke after a drag.
     */
    int originalX;
    final WhiteFloatView floatView;

    WhiteFloatTouchListener(final WhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch(event.getAction()) {
            case 0: {
                Log.i(this.floatView.TAG, "OnTouchListener + down");
                this.startX = this.floatView.mWhiteFloatParams.x;
                this.startY = this.floatView.mWhiteFloatParams.y;
                this.originalX = this.floatView.mWhiteFloatParams.x;
                this.floatView.mIsMove = false;
                // Set on every press and cleared by onUnControlling.
                this.floatView.mIsControlling = true;
                // Cancelling the countdown stops a dim scheduled by an earlier release from firing
                // during this touch.
                if(this.floatView.nowCount != null) {
                    this.floatView.nowCount.cancel();
                    this.floatView.nowCount = null;
                }

                if(!this.floatView.isWhiteDotRotating) {
                    // Lighting and the press callback are both skipped while the dot is rotating.
                    this.floatView.goToChangeLight();
                }

                if(this.floatView.monWhitePointListener != null && !this.floatView.isWhiteDotRotating) {
                    this.floatView.monWhitePointListener.onPressDown();
                }

                break;
            }
            case 1: {
                Logger.logInfo(this.floatView.TAG, "OnTouchListener + up");
                if(this.floatView.mIsMove) {
                    // Only an X past the middle snaps right. For example, on a 1080 px screen, X
                    // 541 goes to 1080 minus the width and X 540 goes to 0.
                    if(this.floatView.mWhiteFloatParams.x >= this.floatView.screenSize.x / 2 && this.floatView.mWhiteFloatParams.x > this.floatView.screenSize.x / 2) {
                        this.targetX = this.floatView.screenSize.x - this.floatView.getWidth();
                    }
                    else {
                        this.targetX = 0;
                    }

                    this.rawY = ((int)event.getRawY());
                    this.floatView.onQuickinAppViewUp(((int)event.getRawX()), ((int)event.getRawY()));
                    // Read after onQuickinAppViewUp has handled the drop, and reset once used.
                    if(this.floatView.mIsInQuickApp) {
                        this.floatView.backToSlide(this.startX, this.startY);
                        this.floatView.mIsInQuickApp = false;
                    }
                    else {
                        // Slides from the last drag X to the chosen edge at the release height.
                        this.floatView.backToSlide(this.floatView.moveX, this.targetX, this.rawY);
                    }

                    this.floatView.whitePointSdkMarke(this.originalX);
                }
                else {
                    this.floatView.onUnControlling();
                }

                if(!this.floatView.isWhiteDotRotating) {
                    // Restarts the dim countdown on release unless the dot is rotating.
                    this.floatView.startChangeDarkTiming();
                }

                break;
            }
            case 3: {
                Log.i(this.floatView.TAG, "OnTouchListener + cancel");
                if(this.floatView.mIsMove) {
                    if(this.floatView.mWhiteFloatParams.x >= this.floatView.screenSize.x / 2 && this.floatView.mWhiteFloatParams.x > this.floatView.screenSize.x / 2) {
                        this.targetX = this.floatView.screenSize.x - this.floatView.getWidth();
                    }
                    else {
                        this.targetX = 0;
                    }

                    this.rawY = ((int)event.getRawY());
                    this.floatView.onQuickinAppViewUp(((int)event.getRawX()), ((int)event.getRawY()));
                    // Cancel does not check mIsInQuickApp and always slides to an edge.
                    this.floatView.backToSlide(this.floatView.moveX, this.targetX, this.rawY);
                }
                else {
                    this.floatView.onUnControlling();
                }

                if(!this.floatView.isWhiteDotRotating) {
                    this.floatView.startChangeDarkTiming();
                }

                break;
            }
        }

        // Fed after the switch, so mIsMove is reset on press before any scroll in this gesture
        // sets it; returning false leaves the event unconsumed.
        this.floatView.mGestureDetector.onTouchEvent(event);
        return false;
    }
}
