/*
 * Reads every stored promotion row from the content provider into PromotionCache's shared
 * promotions map, keyed by promotions_type, and returns that same map. PromotionCache.loadInitData
 * wraps it in a FutureTask on AsyncExecutor and then starts a refresh check, so a network response
 * may write to the same map concurrently. Stored image bytes are decoded back into an icon.
 */
package com.leo.iswipe.promotion;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.leo.iswipe.PromotionsContract;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.util.BitmapUtil;
import com.leo.iswipe.util.Logger;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 从数据库中加载推广信息
 */
final class LoadPromotionsTask implements Callable {

    final PromotionCache manager;

    LoadPromotionsTask(PromotionCache pc) {
        this.manager = pc;
    }

    private Map loadFromDatabase() {
        ContentResolver resolver = manager.context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = resolver.query(PromotionsContract.CONTENT_URI, null, null, null, "_id");

            int idColumn = cursor.getColumnIndex("promotions_type");
            int titleColumn = cursor.getColumnIndex("title");
            int contentColumn = cursor.getColumnIndex("content");
            int imgUrlColumn = cursor.getColumnIndex("img_url");
            int typeColumn = cursor.getColumnIndex("download_type");
            int urlColumn = cursor.getColumnIndex("url");
            int gpUrlColumn = cursor.getColumnIndex("gp_url");
            int imgColumn = cursor.getColumnIndex("img");
            int updateTimeColumn = cursor.getColumnIndex("update_time");

            // Clearing first drops any entries already in memory, so an empty table yields an
            // empty map.
            manager.promotions.clear();
            if (cursor != null && cursor.getCount() > 0) {
                Logger.logDebug(PromotionCache.TAG, "从数据库中取出数据size ： " + cursor.getCount());
                while (cursor.moveToNext()) {
                    PromotionInfo pi = new PromotionInfo();
                    pi.id = cursor.getString(idColumn);
                    pi.title = cursor.getString(titleColumn);
                    pi.content = cursor.getString(contentColumn);
                    pi.imgUrl = cursor.getString(imgUrlColumn);
                    pi.type = cursor.getString(typeColumn);
                    pi.url = cursor.getString(urlColumn);
                    pi.gpUrl = cursor.getString(gpUrlColumn);
                    pi.updateTime = cursor.getLong(updateTimeColumn);

                    byte[] imgData = cursor.getBlob(imgColumn);
                    // Only a non-empty blob is decoded. SaveToDbTask inserts rows without img, so
                    // a row whose icon download has not finished keeps a null icon.
                    if (imgData != null && imgData.length > 0) {
                        Bitmap b = (imgData.length != 0 ? BitmapFactory.decodeByteArray(imgData, 0, imgData.length) : null);
                        pi.icon = BitmapUtil.toIcon(b);
                    }

                    // If two rows share a promotions_type, the later row in _id order replaces the
                    // earlier one.
                    manager.promotions.put(pi.id, pi);
                }
            }
        } catch (Exception e) {
            // Any exception while reading is only logged, and whatever was added to the map before
            // it is still returned.
            Logger.logError(PromotionCache.TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns the shared map object itself, so the future's value reflects later changes made
        // by other tasks.
        return manager.promotions;
    }

    @Override
    public final Object call() {
        // The FutureTask's result is whatever loadFromDatabase returns.
        return loadFromDatabase();
    }
}
