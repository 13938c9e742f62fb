package com.leo.iswipe.util;

import android.content.Context;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * Starts the gestures once the first-run guide is over: the app counts as started, the service
 * runs, and the edge areas and the white dot are laid out per the settings just chosen.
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

    public void refresh() {
        FloatWindowHelper.getInstance(context).reLayoutOverlay();
    }
}
