/*
 * Integer codes 1 to 6 for the six positions the lock-screen dot can take, left or right at top,
 * center or bottom.
 */
package com.leo.iswipe.view.applewatch;

/**
 * Corner of the lock-screen dot, kept in LockScreenWhiteFloatView.mNowLockScreenType.
 */
final class LockScreenType {
    static final int LEFT_TOP = 1;
    static final int RIGHT_TOP = 2;
    static final int LEFT_BOTTOM = 3;
    static final int RIGHT_BOTTOM = 4;
    static final int LEFT_CENTER = 5;
    static final int RIGHT_CENTER = 6;

    /**
     * Only holds constants, so no instances are made.
     */
    private LockScreenType() {
    }
}
