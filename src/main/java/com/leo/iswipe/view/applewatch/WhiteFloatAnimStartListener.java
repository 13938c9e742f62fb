/*
 * Ties the grass view to an animation: the grass becomes visible when the animation starts, and
 * swingGrass runs when it ends.
 */
package com.leo.iswipe.view.applewatch;

import android.view.View;

import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.animator.Animator2;

final class WhiteFloatAnimStartListener extends AnimatorAdapter {
    final WhiteFloatView floatView;

    WhiteFloatAnimStartListener(final WhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(final Animator2 animator) {
        super.onAnimationStart(animator);
        // Shown at the start so the grass stays visible for the whole animation.
        this.floatView.mGrassView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(final Animator2 animator) {
        super.onAnimationEnd(animator);
        this.floatView.swingGrass();
    }
}
