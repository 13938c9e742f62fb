/*
 * Makes a WhiteFloatView visible when run, so callers can post the change to happen later.
 */
package com.leo.iswipe.view.applewatch;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final WhiteFloatView floatView;

    ShowViewRunnable(final WhiteFloatView floatView) {
        super();
        this.floatView = floatView;
    }

    @Override
    public void run() {
        this.floatView.setVisibility(View.VISIBLE);
    }
}
