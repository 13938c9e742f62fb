/*
 * Restarts WebLoadingLayout's dot round each time the last dot's animation ends while mLoading is
 * true. Once mLoading is false, the current round finishes and no new one starts.
 */
package com.leo.iswipe.view;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * The last dot has landed: the round plays again while loading goes on.
 */
final class LoadingAnimListener extends AnimatorAdapter {
    final WebLoadingLayout layout;

    LoadingAnimListener(WebLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        if (layout.mLoading) {
            layout.playLoadingAnim();
        }
    }
}
