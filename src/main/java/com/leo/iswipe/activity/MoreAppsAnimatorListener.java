/*
 * Animation listener for a tapped app on the more-apps screen. It sets the activity's busy flag
 * while the animation runs and clears it at the end. It then looks up the app by the package name
 * in the view's AppInfo2 tag, starts that app and finishes the activity.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.util.AppUtils;

final class MoreAppsAnimatorListener extends AnimatorAdapter {
    final MoreAppsActivity activity;
    final View view;

    MoreAppsAnimatorListener(MoreAppsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator2 animation) {
        activity.busy = true;
    }

    @Override
    public final void onAnimationEnd(Animator2 animation) {
        activity.busy = false;
        MoreAppsActivity activity = this.activity;
        // The view's tag must be an AppInfo2, or this cast throws ClassCastException.
        AppInfo2 ai = (AppInfo2) view.getTag();

        AppUtils.startApp(AppLoadEngine.getInstance(activity).getAppInfo(ai.packageName), activity);
        activity.finish();
    }
}
