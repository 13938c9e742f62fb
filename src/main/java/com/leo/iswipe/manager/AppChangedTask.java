/*
 * Runs on AsyncExecutor when QuickGestureManager.onAppsChanged receives a batch of installed,
 * removed or updated apps. For action 1 it deletes the launch record of each changed package. For
 * every action it then reloads the common-app data and tells the float window to refresh its panel
 * data with code 2.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.model.AppInfo;
import com.leo.iswipe.util.Logger;

import java.util.ArrayList;

    /**
     * 应用有安装、卸载、升级时，触发此任务
     */
    final class AppChangedTask implements Runnable {
        final QuickGestureManager manager;
        final int action;
        /**
         * Raw list whose elements run casts to AppInfo, but only when the action is 1.
         */
        final ArrayList changedApps;

        AppChangedTask(QuickGestureManager appChangedTask,
                              int type, ArrayList apps) {
            manager = appChangedTask;
            action = type;
            changedApps = apps;
        }

        // 在线程中运行任务
        @Override
        public void run() {
            // 如果此动作是卸载动作，则触发dismissPackage方法
            if (action == 1)
                for (Object object : changedApps)
                    manager.dismissPackage(((AppInfo) object).packageName);
            Logger.logDebug("QuickGestureManager", "应用改变了");
            // Runs for every action, and only after any launch records have been deleted.
            CommonAppManager.getInstance(manager.appContext).reload();
            FloatWindowHelper.getInstance(manager.appContext).notifyPanelDataChange(2);
        }
    }
