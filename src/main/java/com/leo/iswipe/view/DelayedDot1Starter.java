/*
 * Starts the second of WebLoadingLayout's dot animators when run, so the layout's mAnimators must
 * hold at least two entries.
 */
package com.leo.iswipe.view;

final class DelayedDot1Starter implements Runnable {
    final WebLoadingLayout layout;

    DelayedDot1Starter(WebLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Posted 120 ms after dot 0; starts the second dot.
        this.layout.mAnimators[1].start();
    }
}
