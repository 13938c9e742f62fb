/*
 * Runnable that sets the shared static BaseActivity.canCreateAllFloatView to true before asking
 * FloatWindowHelper to refresh, so the refresh already sees the flag set.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.BaseActivity;

final class QuickStartAppSuccessResetTask implements Runnable {
    final QuickStartAppSuccessActivity activity;

    QuickStartAppSuccessResetTask(QuickStartAppSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity.canCreateAllFloatView = true;
        FloatWindowHelper.getInstance(activity).refreshState();
    }
}
