/*
 * A rejection policy that neither throws nor runs the task on the caller.
 */
package com.leo.iswipe;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A task the pool turns down waits in the pool's queue, unless the pool is shut down.
 */
final class RejectedTaskHandler implements RejectedExecutionHandler {
	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		if (!executor.isShutdown()) {
			// offer skips the pool's own checks; if the queue is bounded and full, offer returns
			// false and the task is lost.
			executor.getQueue().offer(r);
		}
	}
}
