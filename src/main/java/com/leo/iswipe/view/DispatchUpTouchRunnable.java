/*
 * Replays one saved ACTION_UP into a RippleLinearLayout when run; the layout stores that event in
 * the event field.
 */
package com.leo.iswipe.view;

import android.view.MotionEvent;

/**
 * Hands the held-back ACTION_UP to the children once the ripple has covered the touched child.
 */
final class DispatchUpTouchRunnable implements Runnable {
    final RippleLinearLayout layout;
    MotionEvent event;

    DispatchUpTouchRunnable(RippleLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        MotionEvent up = event;
        // The field is cleared before dispatch, so running twice replays the event only once.
        event = null;
        if (up != null) {
            // Without a target the layout passes the event straight to its children.
            layout.mTargetView = null;
            layout.dispatchTouchEvent(up);
        }
    }
}
