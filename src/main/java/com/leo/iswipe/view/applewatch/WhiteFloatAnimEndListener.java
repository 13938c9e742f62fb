/*
 * When the white float view's animation ends, releases control through onUnControlling and logs a
 * message saying the view is back at the sides.
 */
package com.leo.iswipe.view.applewatch;

import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.util.Logger;

final class WhiteFloatAnimEndListener extends AnimatorAdapter {
    final WhiteFloatView floatView;

    WhiteFloatAnimEndListener(final WhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(final Animator2 animator) {
        super.onAnimationEnd(animator);
        this.floatView.onUnControlling();
        Logger.logDebug(this.floatView.TAG, "回到两边啦");
    }
}
