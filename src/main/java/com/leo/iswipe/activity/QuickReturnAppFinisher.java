/*
 * Runnable that calls finish on its QuickRetrunAppActivity each time it runs, for example after a
 * post.
 */
package com.leo.iswipe.activity;

final class QuickReturnAppFinisher implements Runnable {
    final QuickRetrunAppActivity activity;

    QuickReturnAppFinisher(QuickRetrunAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
