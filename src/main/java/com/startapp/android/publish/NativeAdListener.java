package com.startapp.android.publish;

/**
 * An interface which define methods to receive native ad
 */
public interface NativeAdListener {
    /**
     * Called when failed to receive an ad.
     */
    public void onFailedToReceiveAd(NativeAdResponse response);

    /**
     * Called when an ad is received.
     */
    public void onReceiveAd(NativeAdResponse response);
}
