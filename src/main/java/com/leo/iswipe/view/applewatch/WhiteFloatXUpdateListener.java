/*
 * Moves the white float window horizontally: each frame's Integer value becomes the layout X, and
 * the window manager applies it only while mAddinWindowManager is set.
 */
package com.leo.iswipe.view.applewatch;

import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;

final class WhiteFloatXUpdateListener implements AnimationUpdateListener {
    final WhiteFloatView floatView;

    WhiteFloatXUpdateListener(final WhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void onAnimationUpdate(final AnimationUpdate animation) {
        int x = ((Integer)animation.getAnimatedValue()).intValue();
        // X is stored even when the window update is skipped, so the params always hold the latest
        // frame's value.
        this.floatView.mWhiteFloatParams.x = x;
        if(this.floatView.mAddinWindowManager) {
            this.floatView.mWindowManager.updateViewLayout(this.floatView, this.floatView.mWhiteFloatParams);
        }
    }
}
