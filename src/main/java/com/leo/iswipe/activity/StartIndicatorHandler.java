/*
 * Handler that highlights the page indicator whose index equals message.what and resets every
 * other indicator to the normal drawable.
 */
package com.leo.iswipe.activity;

import android.os.Handler;
import android.os.Message;

import com.leo.iswipe.R;

final class StartIndicatorHandler extends Handler {
    final StartActivity activity;

    StartIndicatorHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        // A what outside 0..length-1 matches no index, so every indicator ends up normal. For
        // example, what 1 with three indicators gives normal, focus, normal.
        for (int i = 0; i < activity.indicators.length; i++) {
            if (what != i) {
                activity.indicators[i].setBackgroundResource(R.drawable.home_indicator_normal);
            } else {
                activity.indicators[what].setBackgroundResource(R.drawable.home_indicator_focus);
            }
        }
    }
}
