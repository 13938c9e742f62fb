/*
 * Handles raw touches on the lock screen float view before its gesture detector sees them. On
 * press, it loads the screen metrics once and clears isMove. On release, it reports the move
 * state. If the touch was a tap and the lock screen switch is on, it opens the composer at the
 * analysed key position and schedules a drawable refresh 100 ms later. Every event then goes to
 * the gesture detector, and false is returned.
 */
package com.leo.iswipe.view.applewatch;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.view.keyscreen.KeyPosition;

final class LockScreenTouchListener implements View.OnTouchListener {
    final LockScreenWhiteFloatView floatView;

    LockScreenTouchListener(final LockScreenWhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch(event.getAction()) {
            case 0: {
                // A screenWidth of 0 means the metrics have not been read yet, so they are loaded
                // on the first press only.
                if(this.floatView.screenWidth == 0f) {
                    Point size = DeviceUtils.getScreenSize(this.floatView.getContext());
                    this.floatView.screenWidth = size.x;
                    // screenHeight is set to the screen's short side, not to size.y.
                    this.floatView.screenHeight = DeviceUtils.getShortSide(this.floatView.getContext());
                    // The status bar height is taken as a fixed 25 dp.
                    this.floatView.stateBarHeight = DensityUtils.dpToPx(this.floatView.getContext(), 25f);
                }

                this.floatView.isMove = false;
                break;
            }
            case 1: {
                // Called on every release, whether or not the touch was a drag.
                this.floatView.blackPointStatusTool(this.floatView.isMove);
                boolean result = AppPreferences.getInstance(this.floatView.getContext()).isLockScreenSwitchOn();
                if(this.floatView.mFloatWindowHelper != null && (!this.floatView.isMove) && result) {
                    KeyPosition p = this.floatView.analysePos();
                    this.floatView.mFloatWindowHelper.showComposer(p);
                    // The refresh runs 100 ms later on the main thread and acts only once the
                    // composer holder reports being added.
                    AsyncExecutor.runOnMainThreadDelayed(new LockScreenDelayedRefresh(this), 100L);
                }

                break;
            }
        }

        // Fed after the switch, so isMove is reset on press before any scroll in the new gesture
        // sets it.
        this.floatView.mGestureDetector.onTouchEvent(event);
        return false;
    }
}
