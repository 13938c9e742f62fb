/*
 * Wraps Facebook's NativeAdsManager to fill a list adapter with native ads. The constructor
 * creates the manager for the placement and the requested count, attaches listeners and looks up
 * the row's view ids by name. loadNativeAds pulls a fresh batch into nativeAds, replacing any
 * earlier one, and refreshes the adapter. createView inflates or reuses a row, binds one ad's
 * title, body and images to it, and registers the row for interaction. getAdNumber reports the ads
 * actually held, which can be fewer than adCount.
 */
package com.leo.game.sdk.ad.adapterengine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.leo.game.common.debug.LogEx;
import com.leo.game.sdk.ad.UrlLauncher;

import java.util.LinkedList;
import java.util.List;

public class FbAdapterAds extends BaseAdapterAds {

    private String               placementId;
    private int                  iconViewId;
    private int                  bannerViewId;
    private int                  titleViewId;
    private int                  descriptionViewId;
    private int                  complianceViewId;
    private List<NativeAd>       nativeAds;
    NativeAdsManager             adsManager;
    protected FbNativeAdapter    adapter;

    public FbAdapterAds (Context context , int layoutResId , String placementId , int adCount) {
        super(context, layoutResId);
        this.adCount = adCount;
        this.placementId = placementId;
        this.adsManager = new NativeAdsManager(context.getApplicationContext(), this.placementId, this.adCount);
        this.adsManager.setListener(new NativeAdsListener(this));

        this.adapter = new FbNativeAdapter(this.context, this);
        this.nativeAds = new LinkedList<NativeAd>();
        // getIdentifier yields 0 for a name the package lacks, and no view is found for id 0, so
        // createView sees null for that view.
        resolveViewIds();
    }
    
    private void resolveViewIds() {
        iconViewId = this.context.getResources().getIdentifier("mc_nativeAd_iconIV", "id", this.context.getPackageName());
        bannerViewId = this.context.getResources().getIdentifier("mc_nativeAd_bannerIV", "id", this.context.getPackageName());
        titleViewId = this.context.getResources().getIdentifier("mc_nativeAd_mainTV", "id", this.context.getPackageName());
        descriptionViewId = this.context.getResources().getIdentifier("mc_nativeAd_descriptionTV", "id", this.context.getPackageName());
        complianceViewId = this.context.getResources().getIdentifier("mc_nativeAd_complianceBadgeIV", "id", this.context.getPackageName());
    }
    
    /**
     * Earlier ads are unregistered from their rows before the list is cleared, so they release the
     * rows they were bound to.
     */
    final void loadNativeAds() {
        if (nativeAds.size() > 0) {
            for (NativeAd ad : nativeAds) {
                ad.unregisterView();
            }
            nativeAds.clear();
        }
        // Null results from the manager are skipped, so with adCount 5 and only 3 ads available
        // the list ends with 3 entries.
        for (int i=0; i<adCount; i++) {
            NativeAd ad = adsManager.nextNativeAd();
            if (ad != null) {
                ad.setAdListener(new NativeAdClickListener(this));
                nativeAds.add(ad);
            }
        }
        // The adapter is notified before the listener fires, so the callback already sees the new
        // batch.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }
	
	@Override
    public View createView(Context context , int position , View convertView , ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
		    convertView = inflater.inflate(layoutResId, null);
	        holder = new ViewHolder();
			holder.titleView = (TextView)convertView.findViewById(titleViewId);
			holder.iconView = (ImageView)convertView.findViewById(iconViewId);
			holder.bodyView = (TextView)convertView.findViewById(descriptionViewId);
			holder.coverView = (ImageView)convertView.findViewById(bannerViewId);
			ImageView ci = (ImageView)convertView.findViewById(complianceViewId);
		    // The layout must contain the compliance badge and title views, as ci and titleView
		    // are used without null checks. The badge is forced to wrap content, and layout params
		    // are created when the layout gives it none.
		    ViewGroup.LayoutParams ciLp = ci.getLayoutParams();
		    if (ciLp == null) 
		        ciLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
		    else {
		        ciLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		        ciLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		    }
		    ci.setLayoutParams(ciLp);
		    
			convertView.setTag(holder);
		} else {
    		// Reused rows carry the holder stored in their tag on first inflation.
    		holder = (ViewHolder) convertView.getTag();
    	}
		
		// position must be below getAdNumber(), or the list lookup throws.
		NativeAd ad = nativeAds.get(position);
		holder.titleView.setText(ad.getAdTitle());
		ad.registerViewForInteraction(convertView);
		if (holder.bodyView != null) holder.bodyView.setText(ad.getAdBody());
		if (holder.iconView != null) NativeAd.downloadAndDisplayImage(ad.getAdIcon(), holder.iconView);
		if (holder.coverView != null) NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), holder.coverView);
		ad.registerViewForInteraction(convertView);
        return convertView;
    }

    @Override
    public void destroy () {
        if (nativeAds.size() > 0) {
            for (NativeAd ad : nativeAds) {
                ad.unregisterView();
            }
        }
        
    }

    @Override
    public int getAdNumber () {
        return nativeAds.size();
    }

    @Override
    public BaseAdapter getAdapter (Activity activity) {
        return adapter;
    }

    @Override
    public boolean isAdReady () {
        // Reflects the manager's loaded state, whether or not loadNativeAds has filled nativeAds
        // yet.
        return adsManager.isLoaded();
    }
    
    @Override
    public void loadAd() {
        LogEx.d("FbAdapterAds", "FbNativeAd: loadAd() called");
        UrlLauncher.open("http://www.facebook.com", new UrlOpenCallback(this));
    }

    public class ViewHolder {
    	TextView titleView;
        ImageView iconView;
        TextView bodyView;
        ImageView coverView;
    }
	    
}
