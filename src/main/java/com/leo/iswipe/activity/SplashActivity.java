/*
 * Splash screen: onCreate shows the layout, runs SplashRootCheckTask on the background executor
 * and posts SplashFinishTask to the main thread after 1000 ms. startNextScreen picks the next
 * activity from AppPreferences and starts it without finishing this one.
 */
package com.leo.iswipe.activity;

import android.content.Intent;
import android.os.Bundle;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.sdk.BaseActivity;

/**
 * Splash screen: runs the root check in the background, then goes on to the first-run guide, the
 * intro pager or the main screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AsyncExecutor.execute(new SplashRootCheckTask(this));
        AsyncExecutor.runOnMainThreadDelayed(new SplashFinishTask(this), 1000);
    }

    /**
     * The guide runs until it has been completed once; after it, the intro shows until the main
     * screen has been opened (which clears the first-start flag).
     */
    final void startNextScreen() {
        AppPreferences prefs = AppPreferences.getInstance(this);
        Class<?> next;
        // The checks run in order, so an unfinished guide wins even on a first start; a guide
        // value of 1 with first start true leads to StartActivity.
        if (prefs.getIntegrationGuide() == 0) {
            next = GuideSettingActivity.class;
        } else if (prefs.isFirstStart()) {
            next = StartActivity.class;
        } else {
            next = MainActivity.class;
        }
        startActivity(new Intent(this, next));
    }
}
