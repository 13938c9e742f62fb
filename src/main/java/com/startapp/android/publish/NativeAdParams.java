/*
 * Serializable request settings for a native ad load; StartAppNativeAd.sendRequest reads them to
 * build the query string.
 */
package com.startapp.android.publish;

import java.io.Serializable;

public class NativeAdParams implements Serializable {
    private static final long serialVersionUID = 1L;
    private String partner = null;
    private String prod = null;
    /**
     * -1 marks width and height as unset, and sendRequest rejects the request while either is
     * still -1.
     */
    private Integer adw = -1;
    private Integer adh = -1;
    /**
     * Number of ads requested; it is sent as adsNum whether or not it was changed.
     */
    private Integer adsNum = 1;

    public int getAdh() {
        return adh;
    }

    public Integer getAdsNum() {
        return adsNum;
    }

    public int getAdw() {
        return adw;
    }

    public String getPartner() {
        return partner;
    }

    public String getProd() {
        return prod;
    }

    public void setAdh(int adh) {
        this.adh = adh;
    }

    public void setAdsNum(Integer adsNum) {
        this.adsNum = adsNum;
    }

    public void setAdw(int adw) {
        this.adw = adw;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setProd(String prod) {
        this.prod = prod;
    }
}
