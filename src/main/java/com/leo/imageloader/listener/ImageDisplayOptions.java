/*
 * Holds the ImageView that ImageLoader.displayImage hands to UIL as the display target.
 */
package com.leo.imageloader.listener;

import android.widget.ImageView;

/**
 * The view an image is displayed in. The three numbers the callers pass are kept for them; the
 * loader does not use them.
 */
public class ImageDisplayOptions {

    public final ImageView view;

    public ImageDisplayOptions(ImageView view, int a, int b, int c) {
        this.view = view;
    }
}
