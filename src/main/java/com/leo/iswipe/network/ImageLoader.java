/*
 * Lazy singleton that owns one Volley RequestQueue on the application context. Every JSON request
 * builds its URL from the server_address preference at call time and passes the response straight
 * to the caller's listeners. Icon loads take absolute URLs instead.
 */
package com.leo.iswipe.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import org.json.JSONObject;

import java.io.File;

/**
 * Volley requests to the app's server: the promotions JSON, the advert config JSON, the latest
 * version's JSON and the promotion icons. The server address is the "server_address" preference (host:port).
 */
public final class ImageLoader {

    public static final String PREF_SERVER_ADDRESS = "server_address";

    /**
     * Used whenever the preference is unset; it points at the device itself.
     */
    private static final String DEFAULT_SERVER_ADDRESS = "127.0.0.1:8765";

    private static ImageLoader instance;

    private final Context context;

    private final RequestQueue queue;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
        // Built by hand: Volley.newRequestQueue also loads the old Apache client stack.
        this.queue = new RequestQueue(new DiskBasedCache(new File(this.context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        // start launches the queue's dispatcher threads; without it, added requests would never
        // run.
        this.queue.start();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    private String url(String path) {
        return "http://" + PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_SERVER_ADDRESS, DEFAULT_SERVER_ADDRESS) + path;
    }

    /** Promotions: a JSON object {key: {title, content, img_url, type, url, gp_url}}. */
    public void request(Response.Listener listener, Response.ErrorListener errorListener) {
        // The null cast picks the constructor that takes a JSONObject body, so this is a GET with
        // no body.
        queue.add(new JsonObjectRequest(Request.Method.GET, url("/promotions"), (JSONObject) null, listener, errorListener));
    }

    /** Advert config: a JSON object of ad type switches and the fetch interval. */
    public <L extends Response.Listener & Response.ErrorListener> void requestAdvertConfig(L listener) {
        queue.add(new JsonObjectRequest(Request.Method.GET, url("/advert_config"), (JSONObject) null, listener, listener));
    }

    /** Latest version: a JSON object {versionCode, versionName, url}. */
    public <L extends Response.Listener & Response.ErrorListener> void requestUpdate(L listener) {
        queue.add(new JsonObjectRequest(Request.Method.GET, url("/update"), (JSONObject) null, listener, listener));
    }

    public void loadIcon(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        // A max width and height of 0 keep the decoded bitmap at full size, so the ScaleType has
        // no limit to apply.
        queue.add(new ImageRequest(url, listener, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, errorListener));
    }
}
