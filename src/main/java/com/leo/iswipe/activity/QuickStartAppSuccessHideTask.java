/*
 * Runnable that hides dotsLayout. QuickStartAppSuccessAnimListener posts it 300 ms after its
 * animation starts, so the dots show only briefly.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class QuickStartAppSuccessHideTask implements Runnable {
    final QuickStartAppSuccessAnimListener listener;

    QuickStartAppSuccessHideTask(QuickStartAppSuccessAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.dotsLayout.setVisibility(View.INVISIBLE);
    }
}
