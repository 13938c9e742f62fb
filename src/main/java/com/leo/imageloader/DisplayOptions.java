/*
 * Immutable wrapper around a UIL DisplayImageOptions; the package-private field lets ImageLoader
 * pass it straight to UIL.
 */
package com.leo.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How a loaded image is cached; built by DisplayOptionsBuilder.
 */
public final class DisplayOptions {

    final DisplayImageOptions options;

    DisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }
}
