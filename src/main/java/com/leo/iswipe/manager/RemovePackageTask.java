/*
 * Runnable that calls CommonAppManager.recordLaunch for one package when run, using the
 * QuickGestureManager only to reach its application context.
 */
package com.leo.iswipe.manager;

    /**
     * 在后台对指定应用包调用 recordLaunch 的任务
     */
    final class RemovePackageTask implements Runnable {
        final QuickGestureManager manager;
        final String packageName;

        RemovePackageTask(QuickGestureManager quickGestureManager, String s) {
            manager = quickGestureManager;
            packageName = s;
        }

        @Override
        public void run() {
            CommonAppManager.getInstance(manager.appContext)
                    .recordLaunch(packageName);
        }
    }
