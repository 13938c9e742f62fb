/*
 * Retry handler for the no-data dialog. It logs the click, puts the theme view back and hides the
 * dialog, then resets the loading and countdown state, releases the previous ad and requests a new
 * one.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.DensityUtils;

final class UFORollAgainClickListener implements View.OnClickListener {
    final UFONoDataAnimListener listener;

    UFORollAgainClickListener(UFONoDataAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent(listener.activity, "ad_cli", "adv_cnts_alNA");
        listener.activity.themeView.setY(DensityUtils.dpToPx(listener.activity, 30.0f));
        listener.activity.themeView.setX(0.0f);
        listener.activity.themeView.setVisibility(View.INVISIBLE);
        listener.activity.findViewById(R.id.rl_ADdialog_nodata).setVisibility(View.INVISIBLE);
        // adLoaded and timeUp are cleared so the new countdown neither ends the wait at its first
        // tick nor skips its outcome in onFinish.
        listener.activity.adLoaded = false;
        listener.activity.resetLoadingViews();
        listener.activity.resetCountdown();
        listener.activity.timeUp = false;
        // Calling onWindowFocusChanged(true) by hand reruns the activity's focus-gain handling for
        // the new attempt.
        listener.activity.onWindowFocusChanged(true);
        listener.activity.adHelper.releaseAd("<AD_UNIT_ID_2>");
        listener.activity.loadAd();
    }
}
