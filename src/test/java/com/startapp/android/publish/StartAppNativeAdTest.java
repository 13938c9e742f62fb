/*
 * Calls StartAppNativeAd.sendRequest against a local HTTP server that returns one fixed ad. The
 * test checks the parsed response, the listener that is called, and the query string sent. The
 * server is started before each test and stopped after. Its address replaces
 * StartAppNativeAd.adServerUrl, so no outside host is reached. The listener only records which
 * callback fired. The assertions follow sendRequest directly, which shows the listener has been
 * called by the time sendRequest returns.
 */
package com.startapp.android.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class StartAppNativeAdTest {
    /**
     * One ad whose fields are checked below: title "Chess", rate 4.5, package "com.chess", with
     * responseCode 200.
     */
    private static final String ANSWER = "{\"responseCode\":200,\"responseMessage\":\"OK\",\"ads\":[{\"clickUrl\":\"http://127.0.0.1/c\","
            + "\"title\":\"Chess\",\"desc\":\"Play\",\"img\":\"i.png\",\"icon\":\"c.png\",\"rate\":4.5,\"installs\":\"10\","
            + "\"isApp\":true,\"impUrl\":\"http://127.0.0.1/i\",\"cat\":\"games\",\"pck\":\"com.chess\"}]}";

    private HttpServer server;
    /**
     * Written from the server's handler thread and read by the test thread. It stays null when no
     * request arrives.
     */
    private final AtomicReference<String> query = new AtomicReference<>();
    private final AtomicReference<NativeAdResponse> received = new AtomicReference<>();
    private final AtomicReference<NativeAdResponse> failed = new AtomicReference<>();
    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onFailedToReceiveAd(NativeAdResponse response) {
            failed.set(response);
        }

        @Override
        public void onReceiveAd(NativeAdResponse response) {
            received.set(response);
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the query and answers every request with ANSWER, giving its exact byte length.
        server.createContext("/ads", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The URL ends with "?", so the request's parameters are appended straight after it as the
        // query.
        StartAppNativeAd.adServerUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads?";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private NativeAdParams params(String partner) {
        NativeAdParams params = new NativeAdParams();
        params.setPartner(partner);
        params.setProd("swipe");
        params.setAdw(320);
        params.setAdh(50);
        return params;
    }

    @Test
    public void parsesTheServersAdsForTheListener() {
        new StartAppNativeAd().sendRequest(RuntimeEnvironment.getApplication(), params("p1"), "agent", listener);

        NativeAdResponse response = received.get();
        assertEquals(Integer.valueOf(200), response.getResponseCode());
        assertEquals(1, response.getAds().size());
        NativeAdDetails ad = response.getAds().get(0);
        assertEquals("Chess", ad.getTitle());
        assertEquals(4.5, ad.getRate(), 0);
        assertEquals("com.chess", ad.getPck());
        // The parameters go out in the order partner, prod, adw, adh and adsNum=1, followed by the
        // advertising id. The app's own package is sent as pckId.
        assertTrue(query.get().startsWith("partner=p1&prod=swipe&adw=320&adh=50&adsNum=1&advId="));
        assertTrue(query.get().contains("&pckId=" + RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void missingParamsFailWithoutAsking() {
        // A null partner must fail before anything is sent.
        new StartAppNativeAd().sendRequest(RuntimeEnvironment.getApplication(), params(null), "agent", listener);

        assertEquals("Invalid params", failed.get().getResponseMessage());
        // No request reached the server, so no query was recorded.
        assertNull(query.get());
    }
}
