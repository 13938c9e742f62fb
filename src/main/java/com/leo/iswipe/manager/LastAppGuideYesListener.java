/*
 * Yes-button handler for the latest-used-app guide. It removes the guide first, then logs the
 * last_app_guide_yes event against the helper's context.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.sdk.Analytics;

final class LastAppGuideYesListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    LastAppGuideYesListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        manager.removeLastestAppGuide();
        Analytics.logEvent(manager.context, "last_app_guide", "last_app_guide_yes");
    }
}
