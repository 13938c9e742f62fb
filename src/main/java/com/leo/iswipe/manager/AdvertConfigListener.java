/*
 * Handles the reply to the advert configuration request. On success it copies per-placement advert
 * type values and a fetch interval from the JSON into AppPreferences. On failure it counts the
 * day's failures and picks the delay before the next request. Both paths use owner's context and
 * dateFormat. They compare the formatted current time with the formatted last request time to tell
 * whether a failure count belongs to today.
 */
package com.leo.iswipe.manager;

import com.android.volley.VolleyError;
import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.net.BaseRequestListener;
import com.leo.iswipe.util.Logger;

import java.util.Date;

import org.json.JSONObject;

final class AdvertConfigListener extends BaseRequestListener {
	/**
	 * Supplies the context for AppPreferences and the dateFormat whose output decides whether two
	 * timestamps count as the same day.
	 */
	final JsonFieldReader owner;
    public AdvertConfigListener(JsonFieldReader parent,ISwipeApplication app) {
        super(app);
        owner = parent;
    }
    @Override  
    public final void onErrorResponse(VolleyError error) {  
        Logger.logInfo("adverthttp","请求失败。。。");
        AppPreferences pref = AppPreferences.getInstance(owner.context);
        // On the same day as the last request the count grows. When it reaches exactly 3,
        // requestSpacing is used; counts 1, 2 and 4 get retrySpacing.
        if(owner.dateFormat.format(new Date(System.currentTimeMillis())).equals(owner.dateFormat.format(new Date(pref.getAdRequestLastTime())))) {
            pref.setAdRequestFailTimes(pref.getAdRequestFailTimesToday() + 1);
            if(pref.getAdRequestFailTimesToday() == 3) {
                pref.setAdRequestNextTimeSpacing(ISwipeApplication.requestSpacing);
            } else {
                pref.setAdRequestNextTimeSpacing(ISwipeApplication.retrySpacing);
            }
        } else {
            // On a different day the count restarts at 1 for this failure instead of adding to the
            // earlier day's count.
            pref.setAdRequestFailTimes(1);
            pref.setAdRequestNextTimeSpacing(ISwipeApplication.retrySpacing);
        }
    }  
    @Override  
    public final void onResponse(Object result){
        JSONObject json = (JSONObject)result;
        // A null reply leaves every preference, including spacing and fail count, as it was.
        if (json == null){
            Logger.logInfo("adverthttp","请求成功，JSON是null");
            return;
        }

        AppPreferences pref = AppPreferences.getInstance(owner.context);
        Logger.logInfo("adverthttp","请求成功，json："+json);
        AppPreferences appPref = AppPreferences.getInstance(owner.context);
        // Each placement field is read with -1 as the default, so a missing or negative value is
        // skipped while 0 is stored. A value is written only when it differs from the stored one.
        // For example, {"a":2} stores 2 under advertising_type_home and skips the other
        // placements.
        int adType = JsonFieldReader.readInt(json, "a", -1);
        if(adType >= 0){
	        if (adType != appPref.getAdvertisingTypeCount("advertising_type_home")) {
	        	appPref.setIntValueByKey("advertising_type_home", adType);
		    }       
        }
        adType = JsonFieldReader.readInt(json, "b", -1);
        if(adType >= 0){
	        if (adType != appPref.getAdvertisingTypeCount("advertising_type_setting")) {
	        	appPref.setIntValueByKey("advertising_type_setting", adType);
		    }       
        }
        adType = JsonFieldReader.readInt(json, "c", -1);
        if(adType >= 0){
	        if (adType != appPref.getAdvertisingTypeCount("advertising_type_message")) {
	        	appPref.setIntValueByKey("advertising_type_message", adType);
		    }       
        }
        adType = JsonFieldReader.readInt(json, "e", -1);
        if(adType >= 0){
	        if (adType != appPref.getAdvertisingTypeCount("advertising_type_home_swipe")) {
	        	appPref.setIntValueByKey("advertising_type_home_swipe", adType);
		    }       
        }
        adType = JsonFieldReader.readInt(json, "f", -1);
        if(adType >= 0){
	        if (adType != appPref.getAdvertisingTypeCount("advertising_type_boost")) {
	        	appPref.setIntValueByKey("advertising_type_boost", adType);
		    }       
        }
        
        adType = JsonFieldReader.readInt(json, "h", -1);
        if(adType >= 0){
	        if (adType != appPref.getAdvertisingTypeCount("advertising_type_pullup")) {
	        	appPref.setIntValueByKey("advertising_type_pullup", adType);
		    }       
        }
        adType = JsonFieldReader.readInt(json, "g", -1);
        if(adType >= 0){
	        if (adType != appPref.getAdvertisingTypeCount("advertising_type_ufo")) {
	        	appPref.setIntValueByKey("advertising_type_ufo", adType);
		    }       
        }
        // Unlike the placement fields, the interval must be above zero, so 0 is ignored.
        int interval = JsonFieldReader.readInt(json, "aaa", -1);
        if(interval > 0){
	        if (interval != appPref.getAdvertisingFetchInterval()) {
	        	appPref.setAdvertisingFetchInterval(interval);
		    }       
        }
        // This field defaults to 1 and is written every time, so a reply without d sets the home
        // appwall value to 1.
        int value = JsonFieldReader.readInt(json, "d", 1);
    	appPref.setIntValueByKey("advertising_type_home_appwall", value);       
        // The fail count is cleared only when the last request time falls on another day. A
        // success later on the same day keeps today's count.
        if(!owner.dateFormat.format(new Date(System.currentTimeMillis())).equals(owner.dateFormat.format(new Date(pref.getAdRequestLastTime())))) {
            pref.setAdRequestFailTimes(0);
        }
        // Every non-null success sets requestSpacing for the next request, whatever failures came
        // before.
        pref.setAdRequestNextTimeSpacing(ISwipeApplication.requestSpacing);
    }  
}
