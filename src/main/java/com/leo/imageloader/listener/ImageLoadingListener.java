/*
 * Callbacks that ImageLoader.wrap adapts from UIL; started and cancelled default to no-ops, while
 * complete and failed must be implemented.
 */
package com.leo.imageloader.listener;

import android.graphics.Bitmap;

public interface ImageLoadingListener {

    default void onLoadingStarted(String imageUri) {
    }

    default void onLoadingCancelled(String imageUri) {
    }

    void onLoadingComplete(String imageUri, Bitmap loadedImage);

    void onLoadingFailed(String imageUri, LoadFailReason failReason);
}
