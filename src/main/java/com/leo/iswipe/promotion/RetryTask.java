/*
 * Timer task for a short two-hour retry after a failed request; it runs the refresh check again.
 */
package com.leo.iswipe.promotion;

import java.util.TimerTask;

final class RetryTask extends TimerTask {

    final ErrorResponseListener outer;

    RetryTask(ErrorResponseListener el) {
        this.outer = el;
    }

    @Override
    public final void run() {
        outer.manager.refreshIfNeeded(false);
    }
}
