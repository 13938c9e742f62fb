/*
 * Holds the upload endpoint and its timing settings, clamping the startup and upload triggers in
 * the constructor and returning fixed timeouts, three retries and a 5000 interval.
 */
package com.leo.stat.internal;

import java.net.URL;

/**
 * configuration of current transfer
 */
public class UploadConfig implements ConnectionConfig {

    private final URL url;

    private int startupTrigger;

    private int uploadTrigger;

    /**
     * The startup check compares against the raw uploadTrigger argument, before it is clamped. For
     * example, startup 5000 and upload 1000 gives startup 0, because 5000 exceeds 1000, and upload
     * 180000.
     */
    UploadConfig(URL url, int startupTrigger, int uploadTrigger) {
        this.url = url;

        // 0 - 180s
        if (startupTrigger < 0 || startupTrigger > 180 * 1000
                || startupTrigger > uploadTrigger) {
            Logger.log(false, "com.leo.stat.internal.DataStore", "invalid startup trigger value" + startupTrigger);
            this.startupTrigger = 0;
        } else {
            this.startupTrigger = startupTrigger;
        }

        // Values under 180 seconds are raised to exactly 180000, and there is no upper bound.
        if (uploadTrigger < 180 * 1000) {
            Logger.log(false, "com.leo.stat.internal.DataStore", "invalid upload trigger value" + uploadTrigger);
            this.uploadTrigger = 180 * 1000;
        } else {
            this.uploadTrigger = uploadTrigger;
        }
    }

    @Override
    public URL getUrl() {
        return url;
    }

    @Override
    public int getConnectTimeout() {
        return 10 * 1000;
    }

    @Override
    public int getReadTimeout() {
        return 10 * 1000;
    }

    @Override
    public int getRetryCount() {
        return 3;
    }

    @Override
    public int getInterval() {
        return 5000;
    }

    public int getUploadTrigger() {
        return uploadTrigger;
    }

    public int getStartupTrigger() {
        return startupTrigger;
    }

    public int getMinEvents() {
        return 1;
    }

}
