/*
 * Wraps a task so a Throwable from it is logged rather than ending the worker thread, and so the
 * optional callback still runs afterwards.
 */
package com.leo.iswipe;

import com.leo.iswipe.util.Logger;

/**
 * Runs a task for {@link AsyncExecutor}, logging what it throws, then tells the callback.
 */
final class CallbackRunnable implements Runnable {
	private final Runnable task;
	private final ActionCallback callback;

	CallbackRunnable(Runnable task) {
		this(task, null);
	}

	CallbackRunnable(Runnable task, ActionCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			task.run();
		} catch (Throwable t) {
			Logger.logError("AsyncExecutor", "task failed", t);
		}
		// The one-argument constructor leaves callback null.
		if (callback != null) {
			callback.onLoaded();
		}
	}
}
