/*
 * Click handler that applies the activity's open transition, sets the floating window's ad flag
 * and exits to main. When fromMainActivity is true, it calls exitToMain a second time.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.manager.FloatWindowHelper;

final class QuickStartClickListener implements View.OnClickListener {
    final MainQuickStartAppSettingActivity activity;

    QuickStartClickListener(MainQuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.applyOpenTransition();
        FloatWindowHelper.getInstance(activity).setAdFlag(true);
        activity.exitToMain();
        if (activity.fromMainActivity)
            activity.exitToMain();
    }
}
