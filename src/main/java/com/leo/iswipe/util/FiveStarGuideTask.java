/*
 * Runnable that checkQuickStartGuide posts with a 100 ms delay to show the five-star grade guide
 * window. It marks a guide as showing, stores the shown count plus one, and zeroes the counter of
 * whichever start source triggered it, so that counter must climb back to 2 before the guide can
 * fire again.
 */
package com.leo.iswipe.util;

import android.content.Context;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.manager.CommonAppManager;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;

final class FiveStarGuideTask implements Runnable{
    final int startCount;
    final Context context;
    FiveStarGuideTask(Context context,int startCount) {
        this.context=context;
        this.startCount = startCount;
    }

    public final void run() {
        GuideHelper.setGuideShowing(true);
        FloatWindowHelper.getInstance(context).showWindow(GuideType.FIVE_STAR_GRADE_GUIDE);
        AppPreferences.getInstance(context).setFiveStartShowTimeCount(startCount + 1);
        if (StartSource.FROM_QUICK_START.equals(GuideHelper.startSource)) {
            FloatWindowHelper.guideState = 0;
        } else if (StartSource.FROM_LASTEST_APP.equals(GuideHelper.startSource)) {
            CommonAppManager.launchCounter = 0;
        }         
    }
}
