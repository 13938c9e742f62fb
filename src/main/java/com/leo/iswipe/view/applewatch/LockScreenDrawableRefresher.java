/*
 * Resets a LockScreenWhiteFloatView's drawable from the saved lock screen coordinate, passing
 * false as the second argument.
 */
package com.leo.iswipe.view.applewatch;

import com.leo.iswipe.AppPreferences;

final class LockScreenDrawableRefresher implements Runnable {
    final LockScreenWhiteFloatView floatView;

    LockScreenDrawableRefresher(final LockScreenWhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void run() {
        AppPreferences appPrefs = AppPreferences.getInstance(this.floatView.getContext());
        // Only the first element, X, is used.
        int[] coords = appPrefs.getLockScreenFloatCoordinate();
        this.floatView.setSelfDrawable(coords[0], false);
    }
}
