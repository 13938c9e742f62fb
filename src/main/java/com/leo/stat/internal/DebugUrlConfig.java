/*
 * UrlConfig variant chosen when debug mode is on; it shortens the connect and read timeouts from
 * the base 10000 to 3000 ms.
 */
package com.leo.stat.internal;

import java.net.URL;

public class DebugUrlConfig extends UrlConfig {

        public DebugUrlConfig(URL url) {
            super(url);
        }

        @Override
        public int getConnectTimeout() {
            return 3000;
        }

        @Override
        public int getReadTimeout() {
            return 3000;
        }

}
