package com.startapp.android.publish;

import java.util.List;

/**
 * The ad server's answer to a load: its code and message, and the ads it held.
 */
public class NativeAdResponse {
    private List<NativeAdDetails> ads;
    private Integer responseCode;
    private String responseMessage;

    public List<NativeAdDetails> getAds() {
        return ads;
    }

    public void setAds(List<NativeAdDetails> ads) {
        this.ads = ads;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
