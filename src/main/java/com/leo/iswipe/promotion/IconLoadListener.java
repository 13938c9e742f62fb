/*
 * Handles a downloaded promotion icon. It stores the bitmap bytes in the img column of that
 * promotion's row and also puts an icon built from the same bitmap on the in-memory PromotionInfo.
 */
package com.leo.iswipe.promotion;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;

import com.android.volley.Response;
import com.leo.iswipe.PromotionsContract;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.util.BitmapUtil;
import com.leo.iswipe.util.Logger;

/**
 * 广告icon加载成功监听器
 */
final class IconLoadListener implements Response.Listener {

    final PromotionCache outer;

    final ContentResolver resolver;

    final PromotionInfo promotion;

    IconLoadListener(PromotionCache pc, ContentResolver c, PromotionInfo pInfo) {
        this.outer = pc;
        this.resolver = c;
        this.promotion = pInfo;
    }

    @Override
    public final void onResponse(Object response) {
        Bitmap b = (Bitmap) response;
        ContentValues value = new ContentValues();
        value.put("img", BitmapUtil.toBytes(b));
        // Rows are matched on promotions_type, which SaveToDbTask fills with the promotion id.
        // This works only because SaveToDbTask requests icons after its bulk insert, so the row
        // already exists.
        resolver.update(PromotionsContract.CONTENT_URI, value, "promotions_type = ?", new String[]{this.promotion.id});

        // Setting the icon on the shared object makes it visible through
        // PromotionCache.getPromotion without reloading from the database.
        this.promotion.icon = BitmapUtil.toIcon(b);

        Logger.logDebug(PromotionCache.TAG, this.promotion.id + " : 加载图片成功");
    }
}
