/*
 * Runnable that finishes StartActivity after MainActivity is launched, but only when the static
 * StartActivity.shouldFinish is true at the moment it runs.
 */
package com.leo.iswipe.activity;

final class StartGuideFinishTask implements Runnable {
    final StartGuideClickListener clickListener;

    StartGuideFinishTask(StartGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        if (StartActivity.shouldFinish) {
            clickListener.listener.activity.finish();
        }
    }
}
