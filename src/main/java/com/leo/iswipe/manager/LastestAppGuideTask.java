/*
 * Runs on the main thread 500 ms after checkOpenLastestAppGuide posts it. It shows the
 * latest-used-app guide only if the top package is empty or a home app, and no WhiteFloatView
 * message, other guide or main panel is showing.
 */
package com.leo.iswipe.manager;

import android.content.Context;
import android.text.TextUtils;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.util.GuideHelper;
import com.leo.iswipe.util.Logger;
import com.leo.iswipe.view.applewatch.WhiteFloatView;

final class LastestAppGuideTask implements Runnable {

    final AppPreferences settings;


    final CommonAppManager manager;

    LastestAppGuideTask(CommonAppManager manager, AppPreferences settings) {
        this.manager = manager;
        this.settings = settings;
    }

    @Override
    public final void run() {
        Context context = this.manager.context;
        String topPackage = GuideHelper.getTopPackage();
        if ((TextUtils.isEmpty(topPackage) || GuideHelper.isHomeApp(this.manager.context, topPackage)) && !WhiteFloatView.isShowingMessage && !GuideHelper.isGuideShowing() && !FloatWindowHelper.getInstance(this.manager.context).isMainShowing()) {
            // Marks a guide as showing before opening the window. If the checks fail, the tip flag
            // stays unset, so a later home arrival can post the task again.
            GuideHelper.setGuideShowing(true);
            FloatWindowHelper.getInstance(this.manager.context).showWindow(GuideType.LASTEST_USED_APP_GUIDE);
            this.settings.setLastestAppGuideTiped(true);
        }
        Logger.logDebug("checkOpenLastestAppGuide", "executeOnUiThread newPkg = " + topPackage);
    }

}
