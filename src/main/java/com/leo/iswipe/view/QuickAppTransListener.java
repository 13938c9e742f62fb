/*
 * When the slide ends, sets mRlTranslation's horizontal offset back to 0, so the next slide starts
 * from the resting position.
 */
package com.leo.iswipe.view;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * End of the success guide's slide: the sliding row goes back to its start for the next round.
 */
final class QuickAppTransListener extends AnimatorAdapter {
    final SetQuickAppSuccessView view;

    QuickAppTransListener(SetQuickAppSuccessView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        view.mRlTranslation.setTranslationX(0);
    }
}
