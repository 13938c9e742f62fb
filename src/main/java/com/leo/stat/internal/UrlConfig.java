/*
 * ConnectionConfig around a fixed URL with 10000 ms connect and read timeouts, 3 retries and an
 * interval of 5000; DebugUrlConfig overrides only the two timeouts.
 */
package com.leo.stat.internal;

import java.net.URL;

public class UrlConfig implements ConnectionConfig {

        private final URL url;

        UrlConfig(URL url) {
            this.url = url;
        }

        @Override
        public URL getUrl() {
            return url;
        }

        @Override
        public int getConnectTimeout() {
            return 10000;
        }

        @Override
        public int getReadTimeout() {
            return 10000;
        }

        @Override
        public int getRetryCount() {
            return 3;
        }

        @Override
        public int getInterval() {
            return 5000;
        }

}
