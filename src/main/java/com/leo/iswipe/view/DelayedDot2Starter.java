/*
 * WebLoadingLayout.playLoadingAnim posts this with a 240 ms delay to start the third dot's
 * animator, at index 2.
 */
package com.leo.iswipe.view;

final class DelayedDot2Starter implements Runnable {
    final WebLoadingLayout layout;

    DelayedDot2Starter(WebLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.layout.mAnimators[2].start();
    }
}
