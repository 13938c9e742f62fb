/*
 * Item click handler for the more-apps screen that logs a more-app click event, then hands the
 * tapped view to the activity's playClickAnimation.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.leo.iswipe.sdk.Analytics;

final class MoreAppsItemClickListener implements AdapterView.OnItemClickListener {
    final MoreAppsActivity activity;

    MoreAppsItemClickListener(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.logEvent(activity, "common_app_25", "common_app_25_more_app_click");
        MoreAppsActivity.playClickAnimation(activity, view);
    }
}
