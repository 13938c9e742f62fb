/*
 * Runnable that checkQuickStartGuide posts three seconds after marking the quick-start tip shown;
 * it removes the notice guide window before showing the quick-app success tip.
 */
package com.leo.iswipe.util;

import android.content.Context;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;

final class QuickAppTipTask implements Runnable {
    final Context mContext;

    QuickAppTipTask(Context context) {
        this.mContext = context;
    }

    public final void run() {
        FloatWindowHelper.getInstance(mContext).removeNoticeGuide();
        FloatWindowHelper.getInstance(mContext)
                .showWindow(GuideType.QUICK_APP_SUCCESS_TIP);
    }
}
