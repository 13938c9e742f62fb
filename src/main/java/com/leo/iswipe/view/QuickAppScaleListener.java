/*
 * When the pulse ends, sets the glow view's scale back to 1 on both axes and then calls
 * startAnimation, so the next round begins from normal size.
 */
package com.leo.iswipe.view;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * End of the success guide's pulse: the blue glow shrinks back and the guide plays again while
 * it is shown.
 */
final class QuickAppScaleListener extends AnimatorAdapter {
    final SetQuickAppSuccessView view;

    QuickAppScaleListener(SetQuickAppSuccessView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        view.mQuickAppBlueBg.setScaleX(1f);
        view.mQuickAppBlueBg.setScaleY(1f);
        view.startAnimation();
    }
}
