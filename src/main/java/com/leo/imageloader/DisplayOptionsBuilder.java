/*
 * Fluent builder: each setter forwards to a UIL DisplayImageOptions.Builder and returns this for
 * chaining, and build wraps UIL's result in a new DisplayOptions.
 */
package com.leo.imageloader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class DisplayOptionsBuilder {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public DisplayOptionsBuilder setCacheInMemory(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    public DisplayOptionsBuilder setCacheOnDisk(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    public DisplayOptions build() {
        return new DisplayOptions(builder.build());
    }
}
