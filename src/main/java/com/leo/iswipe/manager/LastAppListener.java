/*
 * Gesture callbacks for the white floating dot. A press down folds away a message bubble, a single
 * tap goes to the helper's static click handler, and a long press reopens the most recently used
 * app.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.view.applewatch.WhitePointListener;

final class LastAppListener implements WhitePointListener {
    final FloatWindowHelper manager;

    LastAppListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onPressDown() {
        // A press on the dot folds an open message bubble into the grass, as its close button does.
        if (manager.removeMessagePop()) {
            manager.showWhiteFloatGrass();
        }
    }

    @Override
    public final void onSingleTap() {
        FloatWindowHelper.onWhiteDotClicked(manager);
    }

    @Override
    public final void onLongPress() {
        AppPreferences appPreferences = AppPreferences.getInstance(manager.context);
        // A long press does nothing unless the quick-app return switch is on in preferences. Only
        // then is the last app opened and the activation logged.
        if (appPreferences.isQuickAppReturnSwitchOn()) {
            CommonAppManager appManager = CommonAppManager.getInstance(manager.context);
            appManager.openLastestApp();
            Analytics.logEvent(manager.context, "last_app ", "last_app_activate");
        }
    }
}
