/*
 * Creates daemon threads named light-1, light-2 and so on; name and priority are hooks that
 * HeavyThreadFactory overrides.
 */
package com.leo.iswipe;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of the light pool, at background priority.
 */
class BackgroundThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger();

	String name() {
		return "light-";
	}

	int priority() {
		return Process.THREAD_PRIORITY_BACKGROUND;
	}

	@Override
	public Thread newThread(final Runnable r) {
		Thread thread = new Thread(() -> {
			// setThreadPriority without a thread id applies to the calling thread, so it has to
			// run inside the new thread.
			Process.setThreadPriority(priority());
			r.run();
		}, name() + count.incrementAndGet());
		thread.setDaemon(true);
		return thread;
	}
}
