/*
 * Immutable width and height pair that ImageLoader converts into UIL's own ImageSize.
 */
package com.leo.imageloader.core;

public final class ImageSize {

    public final int width;

    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
