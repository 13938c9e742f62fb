/*
 * Lets the user pick the app for the quick-start slot from two grids: apps already on the quick
 * panel, in panel order with a placeholder in front, and every other installed app sorted by
 * NameComparator. onCreate closes the floating panel and wires both grids to
 * QuickStartAppSecondItemClickListener. Each onResume posts QuickStartAppSettingRefreshTask, and
 * refreshAppLists rebuilds both lists and adapters. selectApp takes the tapped view, updates the
 * floating window, logs the choice, may schedule a usage-stats guide, and then finishes with a
 * fade.
 */
package com.leo.iswipe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.ListItem;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.NameComparator;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.sdk.BaseActivity;
import com.leo.iswipe.util.AppUtils;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.util.OsVersionUtils;
import com.leo.iswipe.view.applewatch.DialogQuickStartAppAdapter;
import com.leo.iswipe.view.applewatch.QuickStartGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickStartAppSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by selectApp when it schedules the usage-stats guide.
     */
    private boolean usageAccessPending = false;

    QuickStartGridView iwantGrid;
    private RelativeLayout listContainer;

    /**
     * Installed apps whose label appears among the first eight quick-panel items, in install-list
     * order; sortedApps reorders them.
     */
    List selectedApps;

    DialogQuickStartAppAdapter selectedAdapter;

    /**
     * Installed apps not on the quick panel, sorted by name before being shown.
     */
    List otherApps;
    QuickStartGridView otherGrid;
    DialogQuickStartAppAdapter otherAdapter;
    /**
     * selectedApps in panel order with a placeholder item first; this list backs the upper grid.
     */
    List sortedApps = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_quik_open_appslect);

        // Close Main View
        FloatWindowHelper.getInstance(this).closePanel();

        listContainer = (RelativeLayout) findViewById(R.id.rl_quick_open_slect_list_id);

        iwantGrid = (QuickStartGridView) findViewById(R.id.iwant_app_gridview);
        otherGrid = (QuickStartGridView) findViewById(R.id.other_app_gridview);

        iwantGrid.setOnItemClickListener(new QuickStartAppSecondItemClickListener(this));
        otherGrid.setOnItemClickListener(new QuickStartAppSecondItemClickListener(this));
        listContainer.setOnClickListener(this);
    }

    // Split installed apps into the quick panel's apps (in panel order) and the rest
    static void refreshAppLists(QuickStartAppSettingActivity activity) {
        activity.selectedApps = new ArrayList();
        activity.otherApps = new ArrayList();
        // Only the first eight panel items count, and blank labels are dropped, so empty slots do
        // not match any app.
        List quickItems = QuickGestureManager.getInstance(activity).getAppList().subList(0, 8);
        List quickLabels = new ArrayList();
        for (ListItem item : (List<ListItem>) quickItems) {
            if (!item.label.equals("")) {
                quickLabels.add(item.label);
            }
        }
        ArrayList allApps = AppLoadEngine.getInstance(activity).getAllApps();
        if (allApps.size() > 0) {
            for (AppInfo app : (ArrayList<AppInfo>) allApps) {
                AppInfo2 info = new AppInfo2();
                info.icon = app.icon;
                info.packageName = app.packageName;
                info.label = app.label;
                // Matching is by label, not package, so two installed apps with the same label as
                // a panel item both land in selectedApps.
                if (quickLabels.contains(info.label)) {
                    activity.selectedApps.add(info);
                    continue;
                }
                activity.otherApps.add(info);
            }
        }
        activity.sortedApps = new ArrayList();
        // Walks the panel items in order and appends each selected app whose label matches.
        // Example: panel labels "Mail", "", "Maps" with installed apps Camera, Maps, Mail give
        // selectedApps [Maps, Mail], sortedApps [Mail, Maps], and otherApps [Camera].
        for (int i = 0; i < quickItems.size(); i++) {
            String label = ((ListItem) quickItems.get(i)).label;
            Logger.logDebug("QuickStartAppSettingActivity", "Str : " + i + " " + label);
            for (int j = 0; j < activity.selectedApps.size(); j++) {
                Logger.logDebug("QuickStartAppSettingActivity",
                        "Str : " + i + " " + ((AppInfo2) activity.selectedApps.get(j)).label);
                if (((AppInfo2) activity.selectedApps.get(j)).label.equals(label)) {
                    activity.sortedApps.add(activity.selectedApps.get(j));
                }
            }
        }
        // The placeholder, with an empty package name, goes to index 0 only when at least one
        // panel app matched. With the example above this gives [placeholder, Mail, Maps]; picking
        // it makes selectApp log a close instead of a success.
        if (activity.sortedApps != null && activity.sortedApps.size() > 0) {
            AppInfo2 emptyItem = new AppInfo2();
            emptyItem.icon = activity.getResources().getDrawable(R.drawable.quick_start_list_no);
            emptyItem.packageName = "";
            emptyItem.label = activity.getResources().getString(R.string.app_quick_start_empty_item);
            activity.sortedApps.add(0, emptyItem);
        }
        if (activity.otherApps != null && activity.otherApps.size() > 0) {
            Collections.sort(activity.otherApps, new NameComparator());
        }
        activity.selectedAdapter = new DialogQuickStartAppAdapter(activity, activity.sortedApps);
        activity.iwantGrid.setAdapter(activity.selectedAdapter);
        activity.selectedAdapter.notifyDataSetChanged();
        activity.otherAdapter = new DialogQuickStartAppAdapter(activity, activity.otherApps);
        activity.otherGrid.setAdapter(activity.otherAdapter);
        activity.otherAdapter.notifyDataSetChanged();
    }

    private void applyTransition() {
        // The version string is parsed as an integer, and the fade transition replaces the default
        // only when it is 5 or higher.
        if (Integer.valueOf(OsVersionUtils.getOsVersion()) >= 5) {
            overridePendingTransition(R.anim.alpha_show_in, R.anim.alpha_dismiss_out);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow the finish started by super, since overridePendingTransition applies to the
        // transition that was just requested.
        applyTransition();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Does nothing; registering the listener only makes the container consume its own
            // taps.
            case R.id.rl_quick_open_slect_list_id:
                break;

            default:
                break;
        }
    }

    public final void selectApp(View view) {
        // The view's tag must hold an AppInfo2, such as an item from either grid.
        AppInfo2 appInfo = (AppInfo2) view.getTag();
        AsyncExecutor.runOnMainThread(new QuickStartAppIconSwapTask(this,view));
        FloatWindowHelper.getInstance(this).refreshQuickApp(appInfo.packageName);
        Logger.logInfo("nimei", "sQuickInAppCount" + FloatWindowHelper.guideState);

        // The guide is scheduled only for the first real selection: quick start not yet marked as
        // set, a non-empty package whose icon resolves, and a FloatWindowHelper.guideState of 0.
        if (!AppPreferences.getInstance(this).isQuickStartSetSuccess()
                && appInfo.packageName != null && !appInfo.packageName.equals("")
                && AppUtils.getAppIcon(appInfo.packageName, this) != null
                && FloatWindowHelper.guideState == 0) {
            usageAccessPending = true;
            FloatWindowHelper.getInstance(this).scheduleUsageStatsGuide();
        }

        if ((appInfo.packageName != null) && !appInfo.packageName.equals("")) {
            Analytics.logEvent(this, "quick_app", "quick_app_setting_suc");
            Analytics.logEvent(this, "quick_app_name", appInfo.packageName);
            // Marked only for a real package, so choosing the placeholder leaves the
            // first-selection state unchanged.
            AppPreferences.getInstance(this).markQuickStartSetSuccess();
        } else {
            Analytics.logEvent(this, "quick_app_setting", "quick_app_close");
        }

        finish();
        // Called after finish so the fade applies to this activity's exit.
        applyTransition();
    }

    @Override
    protected void onResume() {
        // Posted before super.onResume, so the lists are rebuilt from the queue on each return to
        // this screen.
        AsyncExecutor.runOnMainThread(new QuickStartAppSettingRefreshTask(this));
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
