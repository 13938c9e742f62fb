/*
 * Receives a failed icon download for one promotion and only logs its id.
 */
package com.leo.iswipe.promotion;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.leo.iswipe.model.PromotionInfo;
import com.leo.iswipe.util.Logger;

final class IconErrorListener implements Response.ErrorListener {

    final PromotionCache outer;

    final PromotionInfo promotion;

    IconErrorListener(PromotionCache pc, PromotionInfo po) {
        this.outer = pc;
        this.promotion = po;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Nothing is written to the database or the PromotionInfo, so this promotion's icon stays
        // null.
        Logger.logInfo(PromotionCache.TAG, promotion.id + " load icon false");
    }
}
