/*
 * Runnable that calls finish on its AutomaticallyActivity each time it runs, for example after
 * being posted.
 */
package com.leo.iswipe.activity;

final class AutomaticallyFinishTask implements Runnable {

	final AutomaticallyActivity activity;
	
	AutomaticallyFinishTask(AutomaticallyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.finish();
	}

}
