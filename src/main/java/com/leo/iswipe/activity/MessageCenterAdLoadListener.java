/*
 * Puts a loaded ad image into the given image view, then records the ad display event. It marks
 * the activity's ad list as pending a refresh and posts that refresh to the main thread through
 * MessageCenterAdShowRunnable.
 */
package com.leo.iswipe.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.view.SelectableRoundedImageView;
import com.leo.iswipe.AsyncExecutor;
import com.leo.imageloader.listener.ImageLoadingListener;
import com.leo.imageloader.listener.LoadFailReason;

final class MessageCenterAdLoadListener implements ImageLoadingListener {
    final MessageCenterActivity activity;
    final SelectableRoundedImageView imageView;

    MessageCenterAdLoadListener(MessageCenterActivity activity, SelectableRoundedImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onLoadingCancelled(String imageUri) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, Bitmap loadedImage) {
        Analytics.logEvent(activity, "ads_intercept", "ads_intercept_show");
        // The bitmap is set as the image drawable, with corner radii of 3 on all four corners.
        if (imageView instanceof SelectableRoundedImageView) {
            imageView.setImageDrawable(new BitmapDrawable(loadedImage));
            imageView.setCornerRadiiDP(3, 3, 3, 3);
        } else {
            imageView.setBackgroundDrawable((new BitmapDrawable(loadedImage)));
        }
        // The pending mark is set before the refresh is posted, so it is already in place when
        // refreshAdList runs.
        MessageCenterActivity.markAdRefreshPending(activity);
        // The list refresh is posted so that it runs on the main thread.
        AsyncExecutor.runOnMainThread(new MessageCenterAdShowRunnable(this));
    }

    @Override
    public final void onLoadingFailed(String imageUri, LoadFailReason failReason) {
    }
}
