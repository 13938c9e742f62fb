/*
 * Keeps an in-memory map of promotions by id, filled first from the database and then replaced by
 * network responses at most every twelve hours. loadInitData starts a background database load and
 * a refresh check. That check either requests promotions now or arms a Timer for when twelve hours
 * since the last sync have passed. The listeners and timer tasks call back into refreshIfNeeded
 * and share the map and retry counter.
 */
package com.leo.iswipe.promotion;

import android.content.Context;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.network.ImageLoader;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

/**
 * 推广信息缓存管理
 */
public class PromotionCache {

    public static final String TAG = PromotionCache.class.getSimpleName();

    Context context;

    private FutureTask loadTask;

    /**
     * Concurrent map, because the database loader, response listener, save task and icon callbacks
     * reach it from different threads.
     */
    Map promotions;

    private static PromotionCache instance;

    /**
     * Counts consecutive failed requests. ErrorResponseListener raises it, and
     * PromotionsResponseListener resets it.
     */
    int retryCount = 0;
    private PromotionCache(Context context) {
        this.context = context;
        promotions = new ConcurrentHashMap(new HashMap());
    }

    public static synchronized PromotionCache getInstance(Context context) {
        if (null == instance) {
            instance = new PromotionCache(context);
        }

        return instance;
    }

    public final PromotionInfo getPromotion(String name) {
        if (this.promotions != null) {
            return (PromotionInfo) this.promotions.get(name);
        }

        return null;
    }

    void refreshIfNeeded(boolean delayTask) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        long currentTime = System.currentTimeMillis();
        long lastSyncTime = prefs.getLastSyncPromotionsTime();

        // refresh at most every 12 hours
        if (lastSyncTime == 0 || currentTime - lastSyncTime >= 43200000L) {
            ImageLoader.getInstance(context).request(new PromotionsResponseListener(this, prefs, currentTime), new ErrorResponseListener(this));

            return;
        }
        // Only loadInitData passes true. Every timer task passes false, so a check made inside the
        // window does not arm another timer.
        if (delayTask) {
            RefreshTask t = new RefreshTask(this);
            Timer timer = new Timer();
            // Waits for the rest of the 12 hours. For example, a last sync 5 h ago gives
            // 43,200,000 − 18,000,000 = 25,200,000 ms, or 7 h.
            timer.schedule(t, 43200000L - (currentTime - lastSyncTime));
        }
    }

    public final void loadInitData() {
        Logger.logDebug(TAG, "loadInitData");

        loadTask = new FutureTask(new LoadPromotionsTask(this));
        AsyncExecutor.execute(loadTask);

        // Runs right after the database load is submitted, without waiting for it to finish.
        refreshIfNeeded(true);
    }
}
