/*
 * Timer task fired twelve hours after a successful response; it reaches PromotionCache through the
 * listener to refresh again.
 */
package com.leo.iswipe.promotion;

import java.util.TimerTask;

final class RecheckTask extends TimerTask {

    final PromotionsResponseListener outer;

    RecheckTask(PromotionsResponseListener rl) {
        this.outer = rl;
    }

    @Override
    public final void run() {
        outer.outer.refreshIfNeeded(false);
    }
}
