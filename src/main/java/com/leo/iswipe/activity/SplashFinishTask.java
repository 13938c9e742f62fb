package com.leo.iswipe.activity;

/**
 * Starts the next screen and then closes the splash screen.
 */
final class SplashFinishTask implements Runnable {
    final SplashActivity activity;

    SplashFinishTask(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The next screen is started first, while the activity is still not finishing.
     */
    @Override
    public final void run() {
        activity.startNextScreen();
        activity.finish();
    }
}
