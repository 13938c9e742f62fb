/*
 * Runnable that puts QuickStartAppSuccessActivity into its dimmed state: the blue circle and big
 * white background are hidden, the blue background is shown, the icon is set to 0.6 alpha and the
 * white background to 0.3.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class QuickStartAppSuccessFadeTask implements Runnable {
    final QuickStartAppSuccessFadeListener listener;

    QuickStartAppSuccessFadeTask(QuickStartAppSuccessFadeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.blueCircle.setVisibility(View.INVISIBLE);
        listener.activity.blueBg.setVisibility(View.VISIBLE);
        listener.activity.whiteBgBig.setVisibility(View.INVISIBLE);
        listener.activity.appIcon.setAlpha(0.6f);
        listener.activity.whiteBg.setAlpha(0.3f);
    }
}
