/*
 * Data holder for one native ad, filled from the server's JSON by StartAppNativeAd, with two
 * actions: sendClick opens the click address in an external viewer and sendImpression reports a
 * view on a background thread. Getters return whatever was set, or null for a field that was never
 * filled.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NativeAdDetails {
    private Double rate;
    private Boolean isApp;
    private String title;
    private String desc;
    private String img;
    private String icon;
    private String installs;
    private String cat;
    private String clickUrl;
    private String pck;
    /**
     * Package-visible, unlike the other fields; sendImpression's background thread reads it when
     * that thread runs, not when the method is called.
     */
    String impUrl;

    /**
     * @return the cat
     */
    public String getCat() {
        return cat;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @return the icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * @return the img
     */
    public String getImg() {
        return img;
    }

    /**
     * @return the installs
     */
    public String getInstalls() {
        return installs;
    }

    /**
     * @return the isApp
     */
    public Boolean getIsApp() {
        return isApp;
    }

    /**
     * @return the pck
     */
    public String getPck() {
        return pck;
    }

    /**
     * @return the rate
     */
    public Double getRate() {
        return rate;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Builds an ACTION_VIEW intent for clickUrl. FLAG_ACTIVITY_NEW_TASK lets it start from a
     * non-activity context, and any exception from startActivity, such as no matching activity, is
     * caught, so the caller never sees a failure.
     */
    public void sendClick(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the impression GET on a new thread at priority 10, the platform's background level.
     * The response body goes into a builder that is then dropped, no user agent is passed and
     * every error is caught, so the caller gets no result or signal.
     */
    public void sendImpression(Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                android.os.Process.setThreadPriority(10);
                try {
                    NetworkUtils.sendGet(impUrl, new StringBuilder(), null);
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * @param cat the cat to set
     */
    public void setCat(String cat) {
        this.cat = cat;
    }

    /**
     * @param clickUrl the clickUrl to set
     */
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * @param desc the desc to set
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @param icon the icon to set
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @param img the img to set
     */
    public void setImg(String img) {
        this.img = img;
    }

    /**
     * @param impUrl the impUrl to set
     */
    public void setImpUrl(String impUrl) {
        this.impUrl = impUrl;
    }

    /**
     * @param installs the installs to set
     */
    public void setInstalls(String installs) {
        this.installs = installs;
    }

    /**
     * @param isApp the isApp to set
     */
    public void setIsApp(Boolean isApp) {
        this.isApp = isApp;
    }

    /**
     * @param pck the pck to set
     */
    public void setPck(String pck) {
        this.pck = pck;
    }

    /**
     * @param rate the rate to set
     */
    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
