/*
 * One object serves as both callbacks of a Volley request, as ImageLoader.requestAdvertConfig
 * needs. Subclasses implement both and receive the application through the constructor.
 */
package com.leo.iswipe.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.leo.iswipe.ISwipeApplication;

/**
 * A Volley request's success and error listener in one.
 */
public abstract class BaseRequestListener implements Response.Listener, Response.ErrorListener {

    protected final ISwipeApplication app;

    public BaseRequestListener(ISwipeApplication app) {
        this.app = app;
    }

    @Override
    public abstract void onResponse(Object response);

    @Override
    public abstract void onErrorResponse(VolleyError error);
}
