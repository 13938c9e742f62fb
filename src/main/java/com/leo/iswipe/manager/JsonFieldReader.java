/*
 * Lazy singleton on the application context. init registers a screen listener and runs refresh,
 * which requests the advert config when it is due and schedules its own next run on the main
 * thread. One init therefore starts a check that repeats itself.
 */
package com.leo.iswipe.manager;

import android.content.Context;

import com.leo.appmater.globalbroadcast.LeoGlobalBroadcast;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.network.ImageLoader;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Owner of the advert config request: asks the server once the spacing since the last request
 * has passed, and checks again after that spacing. AdvertConfigListener stores the answer.
 */
public final class JsonFieldReader {
    private static JsonFieldReader instance;

    final Context context;
    /** Failures are counted per day. */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private JsonFieldReader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized JsonFieldReader getInstance(Context context) {
        if (instance == null) {
            instance = new JsonFieldReader(context);
        }
        return instance;
    }

    public final void init() {
        LeoGlobalBroadcast.registerListener(new ScreenChangedReceiver(this));
        refresh();
    }

    public final void refresh() {
        AppPreferences pref = AppPreferences.getInstance(context);
        long now = System.currentTimeMillis();
        long spacing = pref.getAdRequestNextTimeSpacing();
        if (now - pref.getAdRequestLastTime() >= spacing) {
            // The time is stored before the request, so a failed request is not retried until the
            // spacing passes again.
            pref.setAdRequestLastTime(now);
            ImageLoader.getInstance(context).requestAdvertConfig(new AdvertConfigListener(this, ISwipeApplication.getInstance()));
        }
        // The next check waits for the larger of the two: a spacing of 3600000 and a retrySpacing
        // of 60000 give one hour. If both are 0 or less, no further check is scheduled.
        long delay = Math.max(spacing, ISwipeApplication.retrySpacing);
        if (delay > 0) {
            AsyncExecutor.runOnMainThreadDelayed(new RefreshRunnable(this), delay);
        }
    }

    static int readInt(JSONObject json, String key, int defaultValue) {
        // optInt falls back to defaultValue when the key is missing or its value is not a number.
        return json.optInt(key, defaultValue);
    }
}
