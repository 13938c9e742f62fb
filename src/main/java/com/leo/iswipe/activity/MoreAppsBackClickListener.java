/*
 * Back button handler that opens the main activity and then finishes the more-apps activity.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class MoreAppsBackClickListener implements View.OnClickListener {
    final MoreAppsActivity activity;

    MoreAppsBackClickListener(MoreAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openMainActivity();
        activity.finish();
    }
}
