/*
 * Runnable that asks the MemoryCleaner instance for the manager's context to clean, passing that
 * same context.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.cleanmemory.MemoryCleaner;

final class CleanMemoryTask implements Runnable {

	final QuickSwitchManager manager;

	CleanMemoryTask(QuickSwitchManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		MemoryCleaner.getInstance(manager.context).clean(manager.context);
	}

}
