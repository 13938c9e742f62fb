/*
 * Shows the latest-used-app guide only when neither a white-dot message nor another guide is on
 * screen. It sets the guide-showing flag first, then records in preferences that the tip was
 * given. When either is showing, nothing is recorded, so a later run can try again.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.view.applewatch.WhiteFloatView;

final class ShowLastAppGuideTask implements Runnable {
    final FloatWindowHelper manager;
    final AppPreferences settings;

    ShowLastAppGuideTask(FloatWindowHelper helper, AppPreferences appPreferences) {
        manager = helper;
        settings = appPreferences;
    }

    @Override
    public final void run() {
        if ((!WhiteFloatView.isShowingMessage) && (!GuideHelper.isGuideShowing())) {
            GuideHelper.setGuideShowing(true);
            manager.showWindow(GuideType.LASTEST_USED_APP_GUIDE);
            settings.setLastestAppGuideTiped(true);
        }
    }
}
