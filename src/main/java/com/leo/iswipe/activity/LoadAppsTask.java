/*
 * Runnable that builds AppInfo2 rows from the engine's apps, keeps every visible app in appList
 * and the ones ever launched in recentApps too, stores both lists on the activity, then sets up
 * the quick-start adapter.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.model.AppInfo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Background load of the guide's app list and of the recently launched apps (most recent first),
 * then the quick-start adapter over the list.
 */
final class LoadAppsTask implements Runnable {
    final GuideSettingActivity activity;

    LoadAppsTask(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Copied first, so sorting never reorders the engine's own list.
        List<AppInfo> apps = new ArrayList<AppInfo>(AppLoadEngine.getInstance(activity).getAllApps());
        // Newest first because b is compared with a; times 5, 0, 9 sort to 9, 5, 0, and the stable
        // sort keeps engine order for ties.
        Collections.sort(apps, (a, b) -> Long.compare(b.lastLaunchTime, a.lastLaunchTime));
        List appList = new ArrayList();
        List recentApps = new ArrayList();
        for (AppInfo app : apps) {
            if (app.hidden) {
                continue;
            }
            AppInfo2 info = new AppInfo2();
            info.icon = app.icon;
            info.packageName = app.packageName;
            info.label = app.label;
            info.excluded = app.excluded;
            appList.add(info);
            // An app never launched (time 0) stays out of recentApps; both lists share the same
            // AppInfo2 objects.
            if (app.lastLaunchTime > 0) {
                recentApps.add(info);
            }
        }
        activity.appList = appList;
        activity.recentApps = recentApps;
        activity.setupQuickAppAdapter();
    }
}
