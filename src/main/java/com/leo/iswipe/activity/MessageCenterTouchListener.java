/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * normal handling goes on.
 */
package com.leo.iswipe.activity;

import android.view.MotionEvent;
import android.view.View;

final class MessageCenterTouchListener implements View.OnTouchListener {
    final MessageCenterActivity activity;

    MessageCenterTouchListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
