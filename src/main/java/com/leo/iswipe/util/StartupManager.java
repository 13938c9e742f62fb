/*
 * Runs the two steps that follow the first-run guide. init records that the first start is done
 * and starts the service. refresh lays out the overlay windows and offers the gesture guide. One
 * instance, made on the first getInstance call, keeps the application context.
 */
package com.leo.iswipe.util;

import android.content.Context;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * Starts the gestures once the first-run guide is over: the app counts as started, the service
 * runs, the edge areas and the white dot are laid out per the settings just chosen, and the
 * gesture guide shows how to use them.
 */
public final class StartupManager {
    private static StartupManager sInstance;

    private final Context context;

    private StartupManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StartupManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StartupManager(context);
        }
        return sInstance;
    }

    public void init() {
        AppPreferences.getInstance(context).markNotFirstStart();
        ISwipeApplication.getInstance().startISwipeService();
    }

    /** Lays out the edge areas and the white dot, and shows the gesture guide once. */
    public void refresh() {
        FloatWindowHelper.getInstance(context).reLayoutOverlay();
        GuideHelper.tryShowGestureGuide(context);
    }
}
