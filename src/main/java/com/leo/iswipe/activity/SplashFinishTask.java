package com.leo.iswipe.activity;

/**
 * Runs SplashActivity.access$3600 and then closes the splash screen.
 */
final class SplashFinishTask implements Runnable {
    final SplashActivity activity;

    SplashFinishTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The accessor runs first, while the activity is still not finishing.
     */
    @Override
    public final void run() {
        SplashActivity.access$3600(activity);
        activity.finish();
    }
}
