/*
 * Image-loading listener for a message-center ad. When the ad image finishes loading and both the
 * bitmap and the campaign data are present, it passes them to the activity's static showAd method.
 * A cancelled load is only logged, and a failed load is ignored.
 */
package com.leo.iswipe.activity;

import android.graphics.Bitmap;

import com.leo.iswipe.ad.AdCampaign;
import com.leo.iswipe.util.Logger;
import com.leo.imageloader.listener.ImageLoadingListener;
import com.leo.imageloader.listener.LoadFailReason;

public final class MessageCenterAdImageListener implements ImageLoadingListener {
    final MessageCenterActivity activity;
    AdCampaign adData;

    public MessageCenterAdImageListener(MessageCenterActivity activity, AdCampaign adData) {
        this.activity = activity;
        this.adData = adData;
    }

    @Override
    public final void onLoadingCancelled(String imageUri) {
        Logger.logDebug("MessageAD", "onLoadingCancelled -> " + imageUri);
    }

    @Override
    public final void onLoadingComplete(String imageUri, Bitmap loadedImage) {
        // A null bitmap or a null campaign means no ad is shown.
        if (loadedImage != null && adData != null) {
            Logger.logDebug("MessageAD", "onLoadingComplete -> " + imageUri);
            MessageCenterActivity.showAd(activity, adData, loadedImage);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, LoadFailReason failReason) {
    }
}
