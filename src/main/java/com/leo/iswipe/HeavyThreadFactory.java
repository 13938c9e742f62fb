/*
 * Same factory with thread names heavy-N; priority is THREAD_PRIORITY_BACKGROUND (10) plus
 * MORE_FAVORABLE (-1), which gives 9, one step above background.
 */
package com.leo.iswipe;

import android.os.Process;

/**
 * Threads of the heavy pool, a little above background priority.
 */
final class HeavyThreadFactory extends BackgroundThreadFactory {
	@Override
	String name() {
		return "heavy-";
	}

	@Override
	int priority() {
		return Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE;
	}
}
