package com.startapp.android.publish;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class NetworkUtils {
    private static final int TIMEOUT_MILLIS = 10000;

    private NetworkUtils() {
    }

    /** GETs the url and appends the answer's body to out; a status other than 200 throws. */
    static void sendGet(String url, StringBuilder out, String userAgent) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line);
                }
            } finally {
                reader.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
