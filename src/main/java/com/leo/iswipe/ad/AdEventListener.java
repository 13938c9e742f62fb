/*
 * Callback contract for a single ad unit.
 */
package com.leo.iswipe.ad;

/**
 * Events of one ad unit. onAdLoaded gets 0 and the campaign, or another code and null when there is
 * no ad.
 */
public interface AdEventListener {

    void onAdLoaded(int errorCode, AdCampaign campaign);

    /**
     * Click and close are no-ops by default, so a listener that only needs the load result
     * implements just onAdLoaded.
     */
    default void onAdClicked() {
    }

    default void onAdClosed() {
    }
}
