package com.leo.iswipe.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * Shows the loaded second page and applies the default quick app.
 */
final class GuideSettingLoadTask implements Runnable {

	final GuideSettingCallback callback;
	
	GuideSettingLoadTask (GuideSettingCallback callback) {
		this.callback = callback;
	}
	/**
	 * The adapter is attached before getSelectedPackage is read. A null or empty package skips
	 * access$8100. An empty appList additionally runs access$6900 and access$7000.
	 */
	@Override
	public void run() {
		callback.activity.secondLoadingLayout.setVisibility(View.GONE);
		callback.activity.secondPageFinishLayout.setVisibility(View.VISIBLE);
		callback.activity.otherAppGridView.setAdapter(callback.activity.quickAppAdapter);
		String pkg = callback.activity.quickAppAdapter.getSelectedPackage();
		if (!TextUtils.isEmpty(pkg)) {
			GuideSettingActivity.access$8100(callback.activity, pkg);
		}
		callback.activity.setupThreadAdapter();
		if (callback.activity.setupFinished) {
			GuideSettingActivity.access$5800(callback.activity);
		} else {
			GuideSettingActivity.access$6100(callback.activity);
		}
		if (callback.activity.appList.size() == 0) {
			GuideSettingActivity.access$6900(callback.activity);
			GuideSettingActivity.access$7000(callback.activity);
		}
	}

}
