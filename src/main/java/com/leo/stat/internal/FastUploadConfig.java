/*
 * Upload configuration identical to UploadConfig, except that the connect and read timeouts drop
 * from ten seconds to three.
 */
package com.leo.stat.internal;

import java.net.URL;

public class FastUploadConfig extends UploadConfig {

    public FastUploadConfig(URL url, int startTrigger, int uploadTrigger) {
        super(url, startTrigger, uploadTrigger);
    }

    @Override
    public int getConnectTimeout() {
        return 3 * 1000;
    }

    @Override
    public int getReadTimeout() {
        return 3 * 1000;
    }
}
