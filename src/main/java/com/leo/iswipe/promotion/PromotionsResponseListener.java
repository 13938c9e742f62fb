/*
 * Handles a successful promotions response. It records the sync time, resets the retry counter and
 * rebuilds the shared map from the JSON object, where each top-level key becomes a promotion id
 * whose value object supplies the fields. It then hands the map to SaveToDbTask on AsyncExecutor
 * and schedules a RecheckTask twelve hours later.
 */
package com.leo.iswipe.promotion;

import com.android.volley.Response;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.util.Logger;

import java.util.Iterator;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 请求广告成功
 */
final class PromotionsResponseListener implements Response.Listener {

    final PromotionCache outer;

    final AppPreferences settings;

    final long timestamp;

    PromotionsResponseListener(PromotionCache pc, AppPreferences as, long currentTime) {
        this.outer = pc;
        this.settings = as;
        this.timestamp = currentTime;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;

        // The stored time is when refreshIfNeeded issued the request, not when this reply arrived,
        // so the next 12-hour window counts from the request.
        settings.setLastSyncPromotionsTime(timestamp);
        outer.retryCount = 0;

        if (null != json) {
            Logger.logDebug(PromotionCache.TAG, "请求成功，有推广信息 : " + json.toString());
            try {
                Iterator keys = json.keys();
                // Clearing before parsing removes promotions absent from the new response. If
                // parsing throws midway, only the entries already added remain, and they are still
                // saved.
                outer.promotions.clear();
                long currentTime = System.currentTimeMillis();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    JSONObject v = json.getJSONObject(key);
                    if (null != v) {
                        // getString throws on a missing field. The catch below then ends the loop,
                        // so this key and every later key are skipped.
                        String title = v.getString("title");
                        String content = v.getString("content");
                        String imgUrl = v.getString("img_url");
                        String type = v.getString("type");
                        String url = v.getString("url");
                        String gpUrl = v.getString("gp_url");

                        PromotionInfo pInfo = new PromotionInfo();
                        pInfo.id = key;
                        pInfo.title = title;
                        pInfo.content = content;
                        pInfo.imgUrl = imgUrl;
                        pInfo.type = type;
                        pInfo.url = url;
                        pInfo.gpUrl = gpUrl;
                        // Every entry from one response gets the same timestamp, taken once before
                        // the loop.
                        pInfo.updateTime = currentTime;

                        outer.promotions.put(key, pInfo);
                    }
                }
            } catch (Exception e) {
                Logger.logError(PromotionCache.TAG, e.getMessage());
            }
        } else {
            // A null response clears the map, and SaveToDbTask then empties the table as well.
            outer.promotions.clear();
            Logger.logDebug(PromotionCache.TAG, "没有推广信息，清空数据");
        }
        AsyncExecutor.execute(new SaveToDbTask(outer));

        Logger.logInfo(PromotionCache.TAG, "recheck task");

        RecheckTask t = new RecheckTask(this);
        Timer timer = new Timer();
        // When this fires, at least 12 hours have passed since the stored request time, so
        // refreshIfNeeded sends a new request.
        timer.schedule(t, 43200000L);
    }
}
