/*
 * Runnable that clears the quick-start adapter's selection when the selection is the removed
 * package.
 */
package com.leo.iswipe.activity;

/**
 * After an app was removed from appList: a quick-start choice of that app is dropped.
 */
final class AppRemovedTask implements Runnable {
    final GuideSettingActivity activity;
    final String packageName;

    AppRemovedTask(GuideSettingActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // packageName is the receiver, so a null selection just fails the test; the -1 below marks
        // that no position is selected.
        if (packageName.equals(activity.quickAppAdapter.getSelectedPackage())) {
            activity.quickAppAdapter.setSelectedPackage(null);
            activity.quickAppAdapter.setSelectedPosition(-1);
        }
    }
}
