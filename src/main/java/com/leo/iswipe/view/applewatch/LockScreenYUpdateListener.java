/*
 * Moves the lock screen float window vertically: each frame's Integer value becomes the layout Y
 * and is applied at once.
 */
package com.leo.iswipe.view.applewatch;

import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;

final class LockScreenYUpdateListener implements AnimationUpdateListener {
    final LockScreenWhiteFloatView floatView;

    LockScreenYUpdateListener(final LockScreenWhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void onAnimationUpdate(final AnimationUpdate animation) {
        int y = ((Integer)animation.getAnimatedValue()).intValue();
        this.floatView.mWhiteFloatParams.y = y;
        // No attachment check is made here, so the view must stay in the window manager while this
        // animation runs.
        this.floatView.mWindowManager.updateViewLayout(this.floatView, this.floatView.mWhiteFloatParams);
    }
}
