/*
 * Settings screen with one switch for the lock screen option. It reads the stored value and shows
 * the matching switch image. Each tap on the container flips the value, logs an analytics event
 * and saves the value. Back leaves either to MainActivity or to the helper's main screen,
 * depending on the launch extra, and the activity is finished after a short delay.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;

public class LockScreenGestureActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout gestureContainer;
	private boolean gestureEnabled = false;
	/**
	 * Set from the "from_main_activity" extra; it decides where exitActivity goes.
	 */
	private boolean fromMainActivity = false;
	private View notificationSettingView;
	AppPreferences settings;
	CommonTitleBar titleBar;
	private ImageView checkImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_quick_gesture_setting);
		settings = AppPreferences.getInstance(this);

		fromMainActivity = getIntent().getBooleanExtra("from_main_activity",
				false);

		notificationSettingView = findViewById(R.id.layout_notification_setting);

		titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
		titleBar.setTitle(R.string.mt_quick_tools);
		titleBar.setBackViewListener(new LockScreenGestureClickListener(this));

		gestureEnabled = settings.isLockScreenSwitchOn();
		gestureContainer = (RelativeLayout) findViewById(R.id.show_lock_gesture_ctr);
		checkImage = (ImageView) findViewById(R.id.show_lock_gesture_check);
		if (gestureEnabled) {
			checkImage.setImageResource(R.drawable.switch_on);
		} else {
			checkImage.setImageResource(R.drawable.switch_off);
		}
		gestureContainer.setOnClickListener(this);
	}

	/**
	 * Sets the ad flag first. It then starts MainActivity as a new task above home when launched
	 * from there, and otherwise asks FloatWindowHelper to open its main screen. A runnable is
	 * queued on the main thread to run 100 ms later.
	 */
	final void exitActivity() {
		FloatWindowHelper.getInstance(LockScreenGestureActivity.this)
				.setAdFlag(true);
		if (fromMainActivity) {
			Intent intent = new Intent(LockScreenGestureActivity.this,
					MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_TASK_ON_HOME);
			startActivity(intent);
		} else {
			FloatWindowHelper
					.getInstance(LockScreenGestureActivity.this)
					.openMainScreen();
		}
		AsyncExecutor.runOnMainThreadDelayed(new LockScreenFinishRunnable(this),
				100);
	}

	@Override
	public void onBackPressed() {
		// Back goes through exitActivity instead of the default handling, so leaving always
		// returns to a main screen.
		exitActivity();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.show_lock_gesture_ctr:

			// The image, the field and the stored preference change together, so the switch always
			// shows the saved value.
			if (!gestureEnabled) {
				Analytics.logEvent(LockScreenGestureActivity.this,
						"quick_setting_lockscreen",
						"quick_setting_lockscreen_open");

				checkImage.setImageResource(R.drawable.switch_on);
				gestureEnabled = true;
			} else {
				Analytics.logEvent(LockScreenGestureActivity.this,
						"quick_setting_lockscreen",
						"quick_setting_lockscreen_close");
				checkImage.setImageResource(R.drawable.switch_off);
				gestureEnabled = false;
			}
			settings.setLockScreenSwitchOn(gestureEnabled);
			break;
		default:
			break;
		}
	}
}
