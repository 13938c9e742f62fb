/*
 * Abstract base for native-ad sources that feed Android list adapters. The constructor keeps the
 * application context, the row layout and an inflater built from that context, which subclasses
 * use to render ad rows. Subclasses supply readiness, row views, the adapter and the ad count, and
 * report load, click and close events through the listener.
 */
package com.leo.game.sdk.ad.adapterengine;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.leo.game.sdk.ad.IAd;

public abstract class BaseAdapterAds implements IAd {

    protected AdListener        listener;
    /**
     * Subclasses set this count themselves, because this constructor never assigns it.
     */
    protected int               adCount;
    protected int               layoutResId;
    protected Context           context;
    protected LayoutInflater    inflater;

    public BaseAdapterAds (Context context, int layoutResId) {
        this.context = context.getApplicationContext();
        this.layoutResId = layoutResId;
        this.inflater = LayoutInflater.from(this.context);
    }
    
    protected void setListener (AdListener listener) {
        this.listener = listener;
    }
    
    abstract public boolean isAdReady();

    public abstract View createView(Context context , int position , View convertView , ViewGroup parent);

    public abstract BaseAdapter getAdapter (Activity activity);

    public abstract int getAdNumber ();
    
    protected interface AdListener {
        void onAdsLoaded();
        void onAdsClicked();
        void onAdsClosed();
    }

}
