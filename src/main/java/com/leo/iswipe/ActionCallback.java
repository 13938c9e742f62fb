/*
 * CallbackRunnable calls onLoaded after its task has run, even when the task threw.
 */
package com.leo.iswipe;

/**
 * Told when a task handed to {@link AsyncExecutor#executeDelayedWithCallback} has run.
 */
public interface ActionCallback {
	void onLoaded();
}
