/*
 * Any touch on the view removes the usage-stats guide. Returning false leaves the event
 * unconsumed, so the view's own touch handling still runs.
 */
package com.leo.iswipe.manager;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
    final FloatWindowHelper manager;

    TouchDismissListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        manager.removeUsageStatsGuide();
        return false;
    }
}
