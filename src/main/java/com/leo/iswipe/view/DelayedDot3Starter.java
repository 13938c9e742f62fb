/*
 * Posted with a 360 ms delay by playLoadingAnim, this starts the fourth dot's animator, at index
 * 3.
 */
package com.leo.iswipe.view;

final class DelayedDot3Starter implements Runnable {
	final WebLoadingLayout layout;

	DelayedDot3Starter(WebLoadingLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void run() {
		this.layout.mAnimators[3].start();
	}
}
