/*
 * Lets the user pick quick start apps from two grids. One grid shows installed apps whose labels
 * match the first eight quick start slots, in slot order with an empty entry on top. The other
 * shows the remaining installed apps sorted by a name comparator. loadAppLists builds both lists
 * and their adapters, and onResume hands refresh runnables to the main thread. A picked app's
 * package goes to FloatWindowHelper, and the first real pick can schedule the usage stats guide.
 * Back leaves to MainActivity or the helper's main screen.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.NameComparator;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.ui.CommonTitleBar;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.OsVersionUtils;
import com.leo.iswipe.view.applewatch.QuickStartGridView;
import com.leo.iswipe.view.applewatch.QuickStartSelectAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainQuickStartAppSettingActivity extends BaseActivity implements
		View.OnClickListener {

	QuickStartGridView otherAppGrid;
	QuickStartGridView iwantAppGrid;
	List otherAppList;
	List iwantAppList;
	QuickStartSelectAdapter iwantAppAdapter;
	QuickStartSelectAdapter otherAppAdapter;

	private boolean appLaunched = false;
	private CommonTitleBar titleBar;
	private View listView;
	private RelativeLayout listContainer;
	/**
	 * Set from the launch extra; it picks the exit target in exitToMain and is cleared after exit
	 * and in onDestroy.
	 */
	boolean fromMainActivity = false;

	// Splits the installed apps into those already in the first eight quick
	// start slots and the rest, then fills both grids.
	static void loadAppLists(MainQuickStartAppSettingActivity activity) {
		activity.iwantAppList = new ArrayList();
		activity.otherAppList = new ArrayList();
		// The manager's list must hold at least eight entries, because subList(0, 8) requires it.
		List quickItems = QuickGestureManager.getInstance(activity)
				.getAppList().subList(0, 8);
		List quickLabels = new ArrayList();
		for (int i = 0; i < 8; i++) {
			quickLabels.add(((ListItem) quickItems.get(i)).label);
		}
		ArrayList allApps = AppLoadEngine.getInstance(activity).getAllApps();
		if (allApps.size() > 0) {
			for (AppInfo app : (ArrayList<AppInfo>) allApps) {
				AppInfo2 appInfo = new AppInfo2();
				appInfo.icon = app.icon;
				appInfo.packageName = app.packageName;
				appInfo.label = app.label;
				// Matching is by label, not by package, so every installed app whose label equals
				// a slot label goes to the chosen list.
				if (quickLabels.contains(appInfo.label)) {
					activity.iwantAppList.add(appInfo);
					continue;
				}
				activity.otherAppList.add(appInfo);
			}
		}
		// Rebuilds the chosen list in slot order: for each slot, every chosen app with that label
		// is appended. So slot order replaces install order, and a label used by two slots puts
		// the app in the list twice.
		List orderedList = new ArrayList();
		for (int i = 0; i < quickItems.size(); i++) {
			String label = ((ListItem) quickItems.get(i)).label;
			Logger.logDebug("MainQuickStartAppSettingActivity", "Str : " + i
					+ " " + label);
			for (int j = 0; j < activity.iwantAppList.size(); j++) {
				Logger.logDebug("MainQuickStartAppSettingActivity", "Str : "
						+ j + " "
						+ ((AppInfo2) activity.iwantAppList.get(j)).label);
				if (((AppInfo2) activity.iwantAppList.get(j)).label
						.equals(label)) {
					orderedList.add(activity.iwantAppList.get(j));
				}
			}
		}
		// The entry with a blank package name goes first only when at least one slot matched an
		// installed app.
		if (orderedList.size() > 0) {
			AppInfo2 emptyItem = new AppInfo2();
			emptyItem.icon = activity.getResources().getDrawable(
					R.drawable.quick_start_list_no);
			emptyItem.packageName = "";
			emptyItem.label = activity.getResources().getString(
					R.string.app_quick_start_empty_item);
			orderedList.add(0, emptyItem);
		}
		if (activity.otherAppList != null && activity.otherAppList.size() > 0) {
			Collections.sort(activity.otherAppList, new NameComparator());
		}
		// New adapters are built on each call, so every call replaces what both grids show.
		activity.iwantAppAdapter = new QuickStartSelectAdapter(activity,
				orderedList);
		activity.iwantAppGrid.setAdapter(activity.iwantAppAdapter);
		activity.iwantAppAdapter.notifyDataSetChanged();
		activity.otherAppAdapter = new QuickStartSelectAdapter(activity,
				activity.otherAppList);
		activity.otherAppGrid.setAdapter(activity.otherAppAdapter);
		activity.otherAppAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_set_quik_open_appslect);

		// The floating panel is closed while this screen is open.
		FloatWindowHelper.getInstance(this).closePanel();

		fromMainActivity = this.getIntent().getBooleanExtra(
				"from_main_activity", false);
		applyOpenTransition();
		listView = ((View) findViewById(R.id.rl_quick_open_slect_list_id));
		titleBar = (CommonTitleBar) findViewById(R.id.layout_quick_gesture_title_bar);
		titleBar.setTitle(R.string.mt_quick_app);
		titleBar.setBackViewListener(new QuickStartClickListener(this));
		listContainer = (RelativeLayout) findViewById(R.id.rl_quick_open_slect_list_id);

		iwantAppGrid = (QuickStartGridView) findViewById(R.id.iwant_app_gridview);
		otherAppGrid = (QuickStartGridView) findViewById(R.id.other_app_gridview);

		iwantAppGrid.setOnItemClickListener(new QuickStartAppItemClickListener(
				this));
		otherAppGrid
				.setOnItemClickListener(new QuickStartSlotItemClickListener(
						this));
	}

	/**
	 * Queues the selection runnable on the main thread, passes the package to the helper, and then
	 * decides whether to schedule the usage stats guide. The view's tag must be an AppInfo2.
	 */
	public final void onAppItemClicked(View itemView) {

		// The clicked view's tag must be a AppInfo2.
		AppInfo2 appInfo = (AppInfo2) itemView.getTag();
		AsyncExecutor.runOnMainThread(new QuickStartSelectRunnable(this,
				itemView));

		FloatWindowHelper.getInstance(this).refreshQuickApp(appInfo.packageName);
		// 已经设置快捷启动时不跳转
		if (!AppPreferences.getInstance(this).isQuickStartSetSuccess()
				&& appInfo.packageName != null
				&& !appInfo.packageName.equals("")
				&& AppUtils.getAppIcon(appInfo.packageName, this) != null
				&& FloatWindowHelper.guideState == 0) {
			// The guide is scheduled only when quick start is not yet marked as set, the package
			// is non-empty and has an icon, and the guide state is 0.
			appLaunched = true;
			FloatWindowHelper.getInstance(this).scheduleUsageStatsGuide();
		}
		// Any pick with a package marks quick start as set, so later picks never schedule the
		// guide again; the blank entry changes nothing here.
		if (appInfo.packageName != null && !appInfo.packageName.equals("")) {
			AppPreferences.getInstance(this).markQuickStartSetSuccess();
		}
		Analytics.logEvent(this, "quick_setting_iSwitch",
				"quick_setting_iSwitch_app_click");
	}

	/**
	 * Starts MainActivity as a new task above home when launched from it, or otherwise asks the
	 * helper to open its main screen. A runnable is then queued to run 100 ms later.
	 */
	public final void exitToMain() {

		if (fromMainActivity) {
			Intent intent = new Intent(this, MainActivity.class);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_TASK_ON_HOME);

			startActivity(intent);
		} else {
			FloatWindowHelper.getInstance(this).openMainScreen();
		}
		AsyncExecutor.runOnMainThreadDelayed(new QuickStartFinishRunnable(this),
				100);

		fromMainActivity = false;
	}

	public final void applyOpenTransition() {
		// The SDK version string is parsed as an integer; below level 5 the default transition is
		// left unchanged.
		int i = Integer.valueOf(OsVersionUtils.getSdkVersion()).intValue();
		if (i < 5) {
			return;
		}
		overridePendingTransition(R.anim.alpha_show_in,
				R.anim.alpha_dismiss_out);
	}

	@Override
	public void onBackPressed() {
		applyOpenTransition();
		// The ad flag is set before leaving, as the lock screen settings screen also does.
		FloatWindowHelper.getInstance(MainQuickStartAppSettingActivity.this)
				.setAdFlag(true);
		exitToMain();
		return;
	}

	public void onClick(View view) {
		view.getId();
	}

	@Override
	protected void onDestroy() {
		fromMainActivity = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		// Hands three runnables to the main thread in this order before the base onResume runs.
		AsyncExecutor.runOnMainThread(new MainQuickStartRunnable(this));
		AsyncExecutor.runOnMainThread(new MainQuickStartRefreshRunnable(this));
		AsyncExecutor.runOnMainThread(new QuickStartRefreshRunnable(this));
		super.onResume();
	}

}
