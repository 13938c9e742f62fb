/*
 * Image-loading callback bound to one ImageView. A completed load sets the bitmap on it, while a
 * null bitmap, start or failure changes nothing, so the view keeps what it showed before.
 */
package com.leo.iswipe.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.leo.imageloader.listener.ImageLoadingListener;
import com.leo.imageloader.listener.LoadFailReason;

final class UFOImageLoadCallback implements ImageLoadingListener {
    final UFOActivity activity;
    final ImageView view;

    UFOImageLoadCallback(UFOActivity activity, ImageView imageView) {
        this.activity = activity;
        this.view = imageView;
    }

    @Override
    public final void onLoadingStarted(String str) {
    }

    @Override
    public final void onLoadingComplete(String str, Bitmap bitmap) {
        if (bitmap != null) {
            this.view.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onLoadingFailed(String str, LoadFailReason loadFailReason) {
    }
}
