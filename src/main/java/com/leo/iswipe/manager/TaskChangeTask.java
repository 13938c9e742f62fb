/*
 * Runs on the main thread after onAppLaunch and decides whether the floating window appears for
 * the package now in front. With floating-window mode on, it hides for packages in the user's
 * do-not-disturb list and shows for all others. With that mode off and desktop mode on, it shows
 * only on a home app; with both off it leaves the window as it is. First it may start the
 * white-dot glow on a home screen, and it always finishes by calling lightWhiteDot.
 */
package com.leo.iswipe.manager;

import android.content.Context;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;

    /**
     * 处理任务改变的任务
     */
    final class TaskChangeTask implements Runnable {
        final QuickGestureManager manager;
        final String packageName;

        TaskChangeTask(QuickGestureManager quickGestureManager,String pkg) {
            manager = quickGestureManager;
            packageName = pkg;
        }

        @Override
        public void run() {
            Context context = manager.appContext;
            AppPreferences as = AppPreferences.getInstance(context);
            boolean isHome = GuideHelper.isHomeApp(context, packageName);
            // Reads the flags from the singleton, which is the same instance as manager because
            // the constructor is private.
            boolean desktopMode = QuickGestureManager.getInstance(context).desktopModeEnabled;
            boolean floatingWindowEnabled = QuickGestureManager.getInstance(context).floatingWindowEnabled;
            if (as.isNeedWhiteDotSlideTip() && isHome) {
                FloatWindowHelper.getInstance(context)
                        .startWhiteDotLuminescence(context);
            }
            // Floating-window mode takes precedence, so desktop mode is checked only when it is
            // off.
            if (floatingWindowEnabled) {
                if (DeviceUtils.isPkgInUserList(context, packageName)) {
                    // 如果是免打扰应用
                    manager.hideFloatWindow();
                    Logger.logDebug("QuickGestureManager", "是免打扰应用哦，不显示浮层");
                } else {
                    manager.showFloatWindow();
                    Logger.logDebug("QuickGestureManager", "不是免打扰应用哦，显示浮层");
                }

            } else {
                if (desktopMode) {

                    if (isHome) {
                        //到了桌面
                        manager.showFloatWindow();
                        Logger.logDebug("QuickGestureManager", "只显示桌面，现在在桌面了，显示浮层");
                    } else {
                        manager.hideFloatWindow();
                        Logger.logDebug("QuickGestureManager", "只显示桌面，不在桌面了，不显示浮层");
                    }

                }
            }
            FloatWindowHelper
                    .getInstance(context).lightWhiteDot();
        }
    }
