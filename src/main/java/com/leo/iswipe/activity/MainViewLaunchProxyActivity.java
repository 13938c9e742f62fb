/*
 * Pass-through activity that logs its lifecycle and calls finish as soon as it resumes, before
 * super.onResume, so it never stays on screen.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;

import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.Logger;

public class MainViewLaunchProxyActivity extends BaseActivity {

	public MainViewLaunchProxyActivity() {
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Logger.logDebug("MainViewLaunchProxyActivity", "onCreate");
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onPause() {
		Logger.logDebug("MainViewLaunchProxyActivity",
				"onPause");
		super.onPause();
	}

	protected void onResume() {
		Logger.logDebug("MainViewLaunchProxyActivity",
				"onResume");
		finish();
		super.onResume();
	}
}
