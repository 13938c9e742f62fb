/*
 * Connects mobileCore's native-ads unit to a list adapter. The static init must run before any
 * instance is built: it starts MobileCore for native ads, sets banner support, creates the shared
 * trigger-to-listener map and installs a single global event listener. Each constructor then
 * registers a TriggerListener under its own trigger. getAdapter builds the SDK adapter once around
 * an FbNativeAdapter base, places ads at the first adCount positions, and returns a wrapper that
 * reads its count and views through getIronSourceAdsNumber and getIronSourceAdsView.
 */
package com.leo.game.sdk.ad.adapterengine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.NativeAdsAdapter;
import com.leo.game.common.debug.LogEx;

import java.util.LinkedHashMap;
import java.util.Map;

public class IronSourceAdapterAds extends BaseAdapterAds {
    
    /**
     * Keyed by trigger, so a second instance with the same trigger replaces the first instance's
     * listener.
     */
    public static Map<MobileCore.AD_UNIT_TRIGGER, AdListener>  mListenersMap;
    private MobileCore.AD_UNIT_TRIGGER                         adUnitTrigger;
    private int                                                layoutId;
    NativeAdsAdapter                                           adsAdapter;
    
    public IronSourceAdapterAds(Context context, int layoutResId, String triggerName, int adNumber) {
        super(context, layoutResId);
        this.context = context;
        this.adUnitTrigger = MobileCore.AD_UNIT_TRIGGER.parse(triggerName);
        this.adCount = adNumber;
        this.layoutId = layoutResId;
        // Throws NullPointerException when init has not run, because init creates the map.
        mListenersMap.put(this.adUnitTrigger, new TriggerListener(this));
    }
    
    public static void init(Context context, String keyString, boolean bannerSupport, boolean isDebug) {
        MobileCore.init(context,
                        keyString,
                        isDebug ? MobileCore.LOG_TYPE.DEBUG : MobileCore.LOG_TYPE.PRODUCTION,
                        new MobileCore.AD_UNITS[]{MobileCore.AD_UNITS.NATIVE_ADS});
        MobileCore.setNativeAdsBannerSupport(bannerSupport);
        mListenersMap = new LinkedHashMap<MobileCore.AD_UNIT_TRIGGER, AdListener>();
        MobileCore.setAdUnitEventListener(new AdUnitEventListener());
    }
    
    @Override
    protected void setListener(AdListener l) {
        super.setListener(l);
    }

    @Override
    public View createView (Context context , int position , View convertView , ViewGroup parent) {
        // Rows here are empty placeholders; ad content comes from the SDK adapter through
        // getIronSourceAdsView.
        if (convertView == null) {
            convertView = new LinearLayout(context);
        }
        return convertView;
    }

    @Override
    public void destroy () {
        // Dropping the adapter makes the next getAdapter call build a new one.
        adsAdapter = null;
    }

    @Override
    public int getAdNumber () {
        return 1;
    }

    @Override
    public BaseAdapter getAdapter (Activity activity) {
        if (adsAdapter == null) {
            FbNativeAdapter adapter = new FbNativeAdapter(context.getApplicationContext(), this);
            adsAdapter = MobileCore.buildNativeAdsAdapter(activity,
                                                          adapter,
                                                          layoutId,
                                                          adUnitTrigger);
            // With adCount 3 the positions are {0, 1, 2}, putting ads in the first rows.
            int[] positions = new int[adCount];
            for (int i=0; i<adCount; i++) {
                positions[i] = i;
            }
            adsAdapter.setAdsPositions(positions);
        }
        LogEx.d("IronSourceAdapterAds", "adapter count = " + adsAdapter.getCount());
        // The SDK adapter is cached, but each call returns a new wrapper around this instance.
        return new IronSourceNativeAdapter(context.getApplicationContext(), this);
    }
    
    public int getIronSourceAdsNumber() {
        // The SDK count less one, so a count of 4 gives 3, and the value is 1 before getAdapter
        // has built the adapter.
        return adsAdapter != null ? adsAdapter.getCount() - 1 : 1;
    }
    
    public View getIronSourceAdsView(int position, View convertView, ViewGroup parent) {
        return adsAdapter != null ? adsAdapter.getView(position, convertView, parent) : new View(context);
    }

    @Override
    public boolean isAdReady () {
        return MobileCore.isReady(MobileCore.AD_UNITS.NATIVE_ADS, adUnitTrigger);
    }

    @Override
    public void loadAd () {
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.NATIVE_ADS, new MobileCore.AD_UNIT_TRIGGER[]{adUnitTrigger});
    }

}
