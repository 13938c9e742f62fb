/*
 * Posted with a 480 ms delay by playLoadingAnim, this starts the fifth and last dot's animator, at
 * index 4, which exists only after initAnim.
 */
package com.leo.iswipe.view;

final class DelayedDot4Starter implements Runnable {
    final WebLoadingLayout layout;

    DelayedDot4Starter(WebLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.layout.mAnimators[4].start();
    }
}
