/*
 * Ten-second countdown, ticking once a second, that decides what UFOActivity shows when the wait
 * for the ad ends.
 */
package com.leo.iswipe.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.leo.iswipe.util.Logger;

final class UFOCountdownTimer extends CountDownTimer {
    final UFOActivity activity;

    UFOCountdownTimer(UFOActivity activity) {
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.loadingAnim.stop();
        // timeUp makes the outcome happen once. With neither an ad nor a theme, the loading views
        // are hidden and the no-data screen is shown; otherwise the theme is shown.
        if (!activity.timeUp) {
            if (!activity.adLoaded && !activity.themeShown) {
                activity.themeLoadingAnim.stop();
                activity.adLayout.setVisibility(View.INVISIBLE);
                activity.adBgLayout.setVisibility(View.INVISIBLE);
                activity.showNoData();
            } else {
                activity.showTheme();
            }
        }
        activity.timeUp = true;
    }

    @Override
    public final void onTick(long j) {
        // An ad that arrives early ends the wait by calling onFinish directly and then cancelling
        // the timer, so no scheduled onFinish follows.
        if (activity.adLoaded && !activity.timeUp) {
            if (activity.countdownTimer != null) {
                activity.countdownTimer.onFinish();
                Logger.logError("poha", "mIsADLoaded=" + activity.adLoaded + "...mIsShowTheme=" + activity.themeShown + "...mIsThemeLoaded=" + activity.themeShown);
                activity.countdownTimer.cancel();
            }
            activity.timeUp = true;
        }
    }
}
