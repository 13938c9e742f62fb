/*
 * Five-star button handler: it opens Google Play through the helper and records in preferences
 * that the five-star view was shown. It then removes the guide, closes the panel and logs the
 * rating click.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.sdk.Analytics;

final class FiveStarClickListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    FiveStarClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        manager.openGooglePlay();
        AppPreferences.getInstance(manager.context).markFiveStartViewShown();
        manager.removeFiveStarGuide();
        manager.closePanel();
        Analytics.logEvent(manager.context, "score", "score_5star_rating_click");
    }
}
