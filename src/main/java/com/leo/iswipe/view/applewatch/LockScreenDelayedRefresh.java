/*
 * Runs after a tap on the lock screen float view. If the composer holder exists and reports being
 * added to the window manager, it reapplies the view's drawable from the saved X coordinate.
 */
package com.leo.iswipe.view.applewatch;

import com.leo.iswipe.AppPreferences;

final class LockScreenDelayedRefresh implements Runnable {
    final LockScreenTouchListener touchListener;

    LockScreenDelayedRefresh(final LockScreenTouchListener touchListener) {
        super();
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        // The holder may be null, and nothing is redrawn until mAddInWindowManage is true.
        if(this.touchListener.floatView.mFloatWindowHelper.getComposerHolder() != null && this.touchListener.floatView.mFloatWindowHelper.getComposerHolder().mAddInWindowManage) {
            AppPreferences appPrefs = AppPreferences.getInstance(this.touchListener.floatView.getContext());
            int[] coords = appPrefs.getLockScreenFloatCoordinate();
            // coords[0] is the saved X; this call passes true, while the drag path passes false.
            this.touchListener.floatView.setSelfDrawable(coords[0], true);
        }
    }
}
