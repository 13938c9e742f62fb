/*
 * Receives ad load results for the message center. On a successful load it preloads the ad's
 * preload URL and creates an image listener that holds the campaign. It stores that listener on
 * the activity as messageCallback, then requests the main image with memory and disk caching; that
 * listener later shows the ad. An ad click logs an event and removes the floating main view.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.ad.AdCampaign;
import com.leo.iswipe.ad.AdEventListener;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.util.Logger;
import com.leo.imageloader.DisplayOptions;
import com.leo.imageloader.DisplayOptionsBuilder;
import com.leo.imageloader.ImageLoader;

final class MessageCenterAdCallback implements AdEventListener {
    final MessageCenterActivity activity;

    MessageCenterAdCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(int errorCode, AdCampaign data) {

        // A nonzero error code or missing campaign data ends here, and no image is requested.
        if (errorCode == 0 && data != null) {
            Logger.logDebug("MessageAD", "Ad data loaded for: " + data.getName());
            ImageLoader.getInstance().preloadImage(data.getPreloadUrl());
            activity.messageCallback = new MessageCenterAdImageListener(activity, data);
            // Caching in memory and on disk lets a later load of the same image URL be served from
            // the cache.
            DisplayOptions options = new DisplayOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).build();
            ImageLoader.getInstance().loadImage(data.getImageUrl(), options, activity.messageCallback);

        }
    }

    @Override
    public final void onAdClicked() {
        Analytics.logEvent(activity, "ads_intercept", "ads_intercept_click");
        FloatWindowHelper.getInstance(activity).removeMainView();
    }
}
