/*
 * Keeps one listener and one clickable view per unit id. loadAd records the listener and starts a
 * worker thread that asks AdNetwork for a campaign. The result is posted back to the main looper.
 * registerAdView makes a view forward clicks to whichever listener loadAd last stored for that
 * unit, and releaseAd detaches that view again.
 */
package com.leo.iswipe.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads native ads per unit id from the ad network, on a worker thread, and tells the unit's
 * listener on the main thread. A registered ad view reports its clicks, and the closing of the
 * ad that follows, to that listener until it is released.
 */
public final class AdManager {

    /**
     * Created lazily under the class lock; the Context argument plays no part in building it.
     */
    private static AdManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * At most one listener per unit, so a new loadAd for the same unit replaces the earlier
     * listener.
     */
    final Map<String, AdEventListener> listeners = new HashMap<String, AdEventListener>();

    private final Map<String, View> views = new HashMap<String, View>();

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadAd(final String unitId, final AdEventListener listener) {
        listeners.put(unitId, listener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, so a slow network call does not block the UI.
                final AdCampaign campaign = AdNetwork.load(unitId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result uses the listener captured for this call, not a map lookup,
                        // so a later loadAd for the same unit does not redirect it. Code 1 means
                        // no campaign came back, and the campaign argument is then null.
                        listener.onAdLoaded(campaign != null ? 0 : 1, campaign);
                    }
                });
            }
        }, "ad-load").start();
    }

    /**
     * Registering a second view for the same unit replaces the stored view, but the old view keeps
     * its click listener.
     */
    public void registerAdView(final String unitId, View view) {
        views.put(unitId, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so a click reaches the listener from
                // the most recent loadAd for this unit.
                AdEventListener listener = listeners.get(unitId);
                if (listener != null) {
                    listener.onAdClicked();
                    // The ad network opens no landing page here, so the ad is closed at once.
                    listener.onAdClosed();
                }
            }
        });
    }

    /** Unregisters the unit's ad view; the unit's listener stays for the next load. */
    public void releaseAd(String unitId) {
        // Clearing the click listener ends click reports from this view; the unit's entry in
        // listeners is left in place.
        View view = views.remove(unitId);
        if (view != null) {
            view.setOnClickListener(null);
        }
    }
}
