/*
 * Tracks the foreground package and turns changes into launch events. The constructor seeds the
 * current package from the top running task, and handleAppLaunch compares each reported package
 * with it. On a change to a package other than home or this app, it stamps the launch time in
 * AppLoadEngine and queues a RemovePackageTask. On any change, it records the outgoing package as
 * the second-top task and notifies the listener, falling back to QuickGestureManager when none is
 * set.
 */
package com.leo.iswipe.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;

import java.util.List;

public final class ForegroundAppTracker {



    private Context context;
    private String currentActivity;
    /**
     * The last reported package, or null when the constructor found no running task, so the first
     * report always counts as a change.
     */
    private String currentPackage;
    private AppLaunchListener listener;


    private ActivityManager activityManager;

    public ForegroundAppTracker(Context context) {
        this.currentActivity = "";
        this.currentPackage = "";
        // Keeps the application context, not the caller's.
        this.context = context.getApplicationContext();
        this.activityManager = (ActivityManager) this.context.getSystemService("activity");
        List tasks = this.activityManager.getRunningTasks(1);
        this.currentPackage = tasks != null && !tasks.isEmpty() ? ((ActivityManager.RunningTaskInfo) tasks.get(0)).topActivity.getPackageName() : null;
    }

    public final String getCurrentPackage() {
        return this.currentPackage;
    }

    public final void setListener(AppLaunchListener listener) {
        this.listener = listener;
    }

    /**
     * oldActivity is only logged, and a null newPkg is ignored entirely.
     */
    public final void handleAppLaunch(String newPkg, String newActivity, String oldActivity) {
        Logger.logInfo("handleAppLaunch", newPkg + "/" + newActivity + " / " + oldActivity);
        if (newPkg != null) {
            // Reports from the documents UI are handled under the downloads UI package name from
            // here on.
            if (newPkg.equals("com.android.documentsui")) {
                newPkg = "com.android.providers.downloads.ui";
            }
            // Repeated reports for the same package skip everything up to the state update below.
            if (!TextUtils.equals(this.currentPackage, newPkg)) {
                if (!GuideHelper.isHomeOrSelf(this.context, newPkg)) {
                    AppLoadEngine lastestApp = AppLoadEngine.getInstance(this.context);
                    long now = System.currentTimeMillis();
                    String pkg = newPkg;
                    lastestApp.updateLaunchTime(pkg, now);
                    QuickGestureManager qm = QuickGestureManager.getInstance(context);
                    AsyncExecutor.execute(new RemovePackageTask(qm, newPkg));
                }
                // Passes the outgoing package before currentPackage is overwritten.
                GuideHelper.setSecondTopTaskPkg(this.context, this.currentPackage);

                if (this.listener != null) {
                    this.listener.onAppLaunch(this.currentPackage, newPkg, newActivity);
                } else {
                    // With no listener set, QuickGestureManager becomes the listener and stays set
                    // for later calls.
                    listener = QuickGestureManager.getInstance(context);
                    listener.onAppLaunch(currentPackage , newPkg , newActivity);
                }
            }

            // Updated on every non-null report, including same-package ones.
            this.currentPackage = newPkg;
            this.currentActivity = newActivity;
        }
    }

}
