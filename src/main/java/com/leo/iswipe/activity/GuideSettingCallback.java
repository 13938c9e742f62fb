/*
 * onLoaded does no view work itself; every view change happens in GuideSettingLoadTask, which is
 * posted to the main thread.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.ActionCallback;
import com.leo.iswipe.AsyncExecutor;

final class GuideSettingCallback implements ActionCallback {

	final GuideSettingActivity activity;
	
	GuideSettingCallback (GuideSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoaded() {
		AsyncExecutor.runOnMainThread(new GuideSettingLoadTask(this));
	}

}
