/*
 * Timer task armed by loadInitData for the rest of the twelve-hour window; it runs a refresh check
 * without rearming itself.
 */
package com.leo.iswipe.promotion;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

    final PromotionCache manager;

    RefreshTask(PromotionCache pc) {
        this.manager = pc;
    }

    @Override
    public final void run() {
        manager.refreshIfNeeded(false);
    }
}
