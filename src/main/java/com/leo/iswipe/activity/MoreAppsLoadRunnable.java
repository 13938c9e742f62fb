/*
 * Task that calls the activity's loadApps method when it runs.
 */
package com.leo.iswipe.activity;

final class MoreAppsLoadRunnable implements Runnable {
    final MoreAppsActivity activity;

    MoreAppsLoadRunnable(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadApps();
    }
}
