/*
 * Creates a DarkCountDownTimer, stores it in nowCount so a later press can cancel it, and starts
 * it.
 */
package com.leo.iswipe.view.applewatch;

final class DarkTimerStarter implements Runnable {
    final WhiteFloatView floatView;

    DarkTimerStarter(WhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void run() {
        this.floatView.nowCount = new DarkCountDownTimer(this);
        this.floatView.nowCount.start();
    }
}
