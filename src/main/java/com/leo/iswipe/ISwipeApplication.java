/*
 * Application subclass whose onCreate stores the instance in a static field and then initialises
 * the broadcast hub, app engine, managers and game-centre SDK in a fixed order. All three static
 * getters return that instance, which is null until onCreate has run. The spacing values and
 * warning flag are process-wide and writable.
 */
package com.leo.iswipe;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.leo.appmater.globalbroadcast.LeoGlobalBroadcast;
import com.leo.game.gamecenter.GameCenterAgent;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.JsonFieldReader;
import com.leo.iswipe.manager.MessageInterceptManager;
import com.leo.iswipe.manager.QuickGestureManager;
import com.leo.iswipe.service.ISwipeService;

/**
 * The application: the process-wide context for the managers, and the ad-config request spacing.
 */
public class ISwipeApplication extends Application {
    /** Spacing before the next advert-config request after a success, and after a failure (ms). */
    public static long requestSpacing = 12 * 60 * 60 * 1000L;
    /**
     * 2 × 60 × 60 × 1000 = 7,200,000 ms; the success spacing above works out the same way to
     * 43,200,000 ms.
     */
    public static long retrySpacing = 2 * 60 * 60 * 1000L;
    public static boolean lowBatteryWarning;

    private static ISwipeApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the inits below, so anything they reach that calls the static getters sees
        // this instance, ImageLoader.getInstance among them.
        sInstance = this;
        LeoGlobalBroadcast.init(this);
        AppLoadEngine.getInstance(this);
        MessageInterceptManager.getInstance(this).initDefaultPackages();
        FloatWindowHelper.getInstance(this).init();
        // Starts ISwipeService too.
        QuickGestureManager.getInstance(this).init();
        JsonFieldReader.getInstance(this).init();
        GameCenterAgent.init(this, null, getPackageName());
    }

    public static ISwipeApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    public void startISwipeService() {
        startService(new Intent(this, ISwipeService.class));
    }
}
