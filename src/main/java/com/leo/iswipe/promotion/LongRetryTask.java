/*
 * Timer task scheduled after the fourth consecutive failure; it reruns the refresh check without
 * arming a delay timer.
 */
package com.leo.iswipe.promotion;

import java.util.TimerTask;

final class LongRetryTask extends TimerTask {

    final ErrorResponseListener outer;

    LongRetryTask(ErrorResponseListener el) {
        this.outer = el;
    }

    @Override
    public final void run() {
        outer.manager.refreshIfNeeded(false);
    }
}
