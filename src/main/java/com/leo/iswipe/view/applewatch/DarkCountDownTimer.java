/*
 * Runs a five-second countdown with one-second ticks that do nothing. When it finishes, it dims
 * the WhiteFloatView via goToChangeDark, turns the grass light off with setGrassLight(false, 360)
 * and clears isLighting.
 */
package com.leo.iswipe.view.applewatch;

import android.os.CountDownTimer;

final class DarkCountDownTimer extends CountDownTimer {
    final DarkTimerStarter dtStarter;

    DarkCountDownTimer(DarkTimerStarter dtStarter) {
        super(5000L, 1000L);
        this.dtStarter = dtStarter;
    }

    @Override
    public void onFinish() {
        this.dtStarter.floatView.goToChangeDark();
        this.dtStarter.floatView.setGrassLight(false, 360);
        this.dtStarter.floatView.isLighting = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
