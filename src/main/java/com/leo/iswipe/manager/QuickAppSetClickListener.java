/*
 * Settings button on the quick-app success tip. It shows the quick-app set-up guide, removes the
 * quick-app tip and records that the quick-start guide was shown. It then removes the main view
 * and the success tip and logs the click.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.sdk.Analytics;

final class QuickAppSetClickListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    QuickAppSetClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        FloatWindowHelper.getInstance(manager.context).showWindow(GuideType.QUICK_APP_SET_GUIDE);
        FloatWindowHelper.getInstance(manager.context).removeQuickAppTip();
        AppPreferences.getInstance(manager.context).markQuickStartAppGuideShown();
        FloatWindowHelper.getInstance(manager.context).removeMainView();
        manager.removeQuickAppSuccessTip();
        Analytics.logEvent(manager.context, "quick_app_suc", "quick_app_suc_setting");
    }
}
