/*
 * Handles a failed promotions request by scheduling another refresh on a new Timer. It allows up
 * to three short retries two hours apart, then one long retry after twelve hours.
 */
package com.leo.iswipe.promotion;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.leo.iswipe.util.Logger;

import java.util.Timer;

/**
 * 错误监听
 */
final class ErrorResponseListener implements Response.ErrorListener {

    final PromotionCache manager;

    ErrorResponseListener(PromotionCache pc) {
        this.manager = pc;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Logger.logInfo(PromotionCache.TAG, "onErrorResponse : " + volleyError.getMessage() + " mErrorTryCount =" + manager.retryCount);
        // retryCount is shared with PromotionCache and reset to 0 on success. Counts 0, 1 and 2
        // schedule a 7,200,000 ms (2 h) retry and add one. At count 3, the next retry waits
        // 43,200,000 ms (12 h) and the count restarts at 0.
        if (manager.retryCount < 3) {
            RetryTask rt = new RetryTask(this);
            Timer timer = new Timer();
            timer.schedule(rt, 7200000L);
            manager.retryCount++;
        } else {
            LongRetryTask lrt = new LongRetryTask(this);
            Timer timer = new Timer();
            timer.schedule(lrt, 43200000L);
            manager.retryCount = 0;
        }
    }
}
