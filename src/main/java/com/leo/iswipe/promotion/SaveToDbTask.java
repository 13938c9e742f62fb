/*
 * Replaces the promotions table with the current contents of the shared map, then starts icon
 * downloads for promotions that have no icon yet. It runs on AsyncExecutor after each successful
 * response. The rows it writes carry no image; IconLoadListener fills that in per row once each
 * download succeeds.
 */
package com.leo.iswipe.promotion;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.leo.iswipe.PromotionsContract;
import com.leo.iswipe.network.ImageLoader;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.util.Logger;

import java.util.Iterator;

/**
 * 保存推广信息到数据库中
 */
final class SaveToDbTask implements Runnable {

    final PromotionCache manager;

    SaveToDbTask(PromotionCache pc) {
        this.manager = pc;
    }

    @Override
    public final void run() {
        ContentResolver resolver = manager.context.getContentResolver();
        // All rows are deleted first, so an empty or null map leaves an empty table.
        resolver.delete(PromotionsContract.CONTENT_URI, null, null);
        if (manager.promotions != null && !manager.promotions.isEmpty()) {
            ContentValues[] values = new ContentValues[manager.promotions.size()];
            int i = 0;
            for (Iterator keys = manager.promotions.keySet().iterator(); keys.hasNext();) {
                String key = (String) keys.next();
                ContentValues value = new ContentValues();
                PromotionInfo pInfo = (PromotionInfo) manager.promotions.get(key);
                value.put("promotions_type", pInfo.id);
                value.put("title", pInfo.title);
                value.put("content", pInfo.content);
                value.put("img_url", pInfo.imgUrl);
                value.put("download_type", pInfo.type);
                value.put("url", pInfo.url);
                value.put("gp_url", pInfo.gpUrl);
                value.put("update_time", Long.valueOf(pInfo.updateTime));
                // One row per map entry; the img column is left out here.
                values[i] = value;
                i++;
            }

            try {
                // Icons are requested only after this insert, because IconLoadListener updates
                // existing rows by promotions_type and would find none before it.
                resolver.bulkInsert(PromotionsContract.CONTENT_URI, values);

                //写入成功，加载图片
                resolver = manager.context.getContentResolver();
                for (Iterator keys = manager.promotions.keySet().iterator(); keys.hasNext();) {
                    String key = (String) keys.next();
                    PromotionInfo pInfo = (PromotionInfo) manager.promotions.get(key);
                    // A promotion that already has an icon is skipped. Entries just built by
                    // PromotionsResponseListener start with none.
                    if (pInfo.icon != null) {
                        continue;
                    }
                    ImageLoader.getInstance(manager.context).loadIcon(pInfo.imgUrl, new IconLoadListener(manager, resolver, pInfo), new IconErrorListener(manager, pInfo));
                }
            } catch (Exception e) {
                // A failed insert means no icons are requested at all. A failed icon request stops
                // requests for the remaining entries.
                Logger.logDebug(PromotionCache.TAG, e.getMessage());
            }
            Logger.logDebug(PromotionCache.TAG, "synPromotionsData size = " + manager.promotions.size());
        }
    }
}
