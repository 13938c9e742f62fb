/*
 * Base for UFOActivity animation listeners. Start and cancel are empty and final, so subclasses
 * supply only onAnimationEnd.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

abstract class UFOAnimListenerBase implements AnimatorListener {
    final UFOActivity activity;

    UFOAnimListenerBase(UFOActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel() {
    }

    @Override
    public final void onAnimationStart(Animator2 animator2) {
    }
}
