/*
 * Loads native ads by building a GET query from caller parameters and device details, fetching it
 * on a background thread and parsing the JSON reply into NativeAdDetails. loadAd reads the WebView
 * user agent on the calling thread, then starts a thread that runs sendRequest. sendRequest always
 * ends with exactly one listener callback, made on that background thread rather than the
 * caller's.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartAppNativeAd {
    /** The ad server's address, a setting: tests point it at a server on this machine. */
    static String adServerUrl = "http://www.startappexchange.com/c2s/1.3/ads?";

    /**
     * Appends package name, OS id, ad type, size flag and OS version in that order; each piece
     * starts with '&', so the input must already hold at least one query parameter.
     */
    private String appendSystemParams(Context context, String url) {
        StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append(getPckId(context));
        urlBuilder.append(getOsId());
        urlBuilder.append(getAdType());
        urlBuilder.append(getSizeFlag());
        urlBuilder.append(getOsVersion());
        return urlBuilder.toString();
    }

    private String getAdType() {
        return "&adType=2";
    }

    /**
     * Called on the request thread, and the value is appended just before the system parameters.
     */
    private String getAdvId(Context context) {
        return "&advId=" + AdvertisingIdFactory.getAdvertisingId(context).getId();
    }

    private String getOsId() {
        return "&os=0";
    }

    private String getOsVersion() {
        return "&osVer=" + Build.VERSION.RELEASE;
    }

    private String getPckId(Context context) {
        return "&pckId=" + context.getPackageName();
    }

    private String getSizeFlag() {
        return "&sizeFlag=true";
    }

    /**
     * loadAd calls this before it starts its worker thread, so the WebView is built on the
     * caller's thread only to read its default user agent.
     */
    private String getUserAgentString(Context context) {
        return new WebView(context).getSettings().getUserAgentString();
    }

    /**
     * If partner, prod, adw or adh is missing, the request is invalid: no network call is made and
     * the listener gets code -1 with "Invalid params". All four checks still run, so the URL may
     * already hold some parameters when it is rejected.
     */
    final void sendRequest(Context context, NativeAdParams params, String userAgent, NativeAdListener listener) {
        Integer responseCode = -1;
        String responseMessage = null;
        NativeAdResponse response = new NativeAdResponse();

        // The base address ends in '?', so partner is added without '&'. Example: partner p, prod
        // q, width 320, height 50 and adsNum 1 give partner=p&prod=q&adw=320&adh=50&adsNum=1,
        // followed by advId and the system parameters.
        String urlString = adServerUrl;
        boolean paramsValid = true;
        StringBuilder sb = new StringBuilder();
        JSONObject jsonObject = null;

        if (params.getPartner() != null) {
            urlString += "partner=" + params.getPartner();
        } else {
            paramsValid = false;
        }
        if (params.getProd() != null) {
            urlString += "&prod=" + params.getProd();
        } else {
            paramsValid = false;
        }
        if (params.getAdw() != -1) {
            urlString += "&adw=" + params.getAdw();
        } else {
            paramsValid = false;
        }
        if (params.getAdh() != -1) {
            urlString += "&adh=" + params.getAdh();
        } else {
            paramsValid = false;
        }

        urlString += "&adsNum=" + params.getAdsNum();

        if (paramsValid) {
            urlString = appendSystemParams(context, urlString + getAdvId(context));
            try {
                NetworkUtils.sendGet(urlString, sb, userAgent);

                // Only a reply that parses as JSON with an integer responseCode and a string
                // responseMessage gets past here; any network or parse failure sets code -1 and
                // the exception message.
                jsonObject = new JSONObject(sb.toString());
                responseCode = jsonObject.getInt("responseCode");
                responseMessage = jsonObject.getString("responseMessage");
            } catch (Exception e) {
                responseCode = -1;
                responseMessage = e.getMessage();
            }
            try {
                // Ads are read only for code 200. A missing or mistyped field in any ad aborts the
                // whole list and turns the result into a failure with code -1, so a partial list
                // is never delivered.
                if (jsonObject != null && responseCode == 200) {

                    JSONArray jsonArray = jsonObject.getJSONArray("ads");
                    ArrayList<NativeAdDetails> details = new ArrayList<NativeAdDetails>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        NativeAdDetails detail = new NativeAdDetails();
                        detail.setClickUrl(jsonArray.getJSONObject(i).getString("clickUrl"));
                        detail.setTitle(jsonArray.getJSONObject(i).getString("title"));
                        detail.setDesc(jsonArray.getJSONObject(i).getString("desc"));
                        detail.setImg(jsonArray.getJSONObject(i).getString("img"));
                        detail.setIcon(jsonArray.getJSONObject(i).getString("icon"));
                        detail.setRate(jsonArray.getJSONObject(i).getDouble("rate"));
                        detail.setInstalls(jsonArray.getJSONObject(i).getString("installs"));
                        detail.setIsApp(jsonArray.getJSONObject(i).getBoolean("isApp"));
                        detail.setImpUrl(jsonArray.getJSONObject(i).getString("impUrl"));
                        detail.setCat(jsonArray.getJSONObject(i).getString("cat"));
                        detail.setPck(jsonArray.getJSONObject(i).getString("pck"));
                        details.add(detail);
                    }
                    response.setAds(details);
                }
            } catch (Exception e) {
                responseCode = -1;
                responseMessage = e.getMessage();
            }
        } else {
            responseCode = -1;
            responseMessage = "Invalid params";
        }
        response.setResponseCode(responseCode);
        response.setResponseMessage(responseMessage);
        // Code 200 alone picks the callback; a 200 result always carries its ads, because a failed
        // ad parse has already changed the code.
        if (responseCode == 200) {
            listener.onReceiveAd(response);
        } else {
            listener.onFailedToReceiveAd(response);
        }

    }

    /**
     * Load ads
     * 
     * @param context
     *            the Context
     * @param params
     *            the params
     * @param listener
     *            the listener
     */
    public void loadAd(final Context context, final NativeAdParams params, final NativeAdListener listener) {
        final String userAgent = getUserAgentString(context);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Priority 10 is the platform's background level, so the request competes less
                // with foreground work.
                android.os.Process.setThreadPriority(10);
                sendRequest(context, params, userAgent, listener);
            }
        }).start();
    }
}
