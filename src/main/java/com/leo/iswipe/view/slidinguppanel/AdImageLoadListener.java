/*
 * Receives the image loader's callbacks for an ad image. Cancellation and failure are only logged,
 * while completion stores the campaign on the panel and refreshes the advert if a bitmap arrived
 * and the layout is still reachable.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.leo.imageloader.listener.ImageLoadingListener;
import com.leo.imageloader.listener.LoadFailReason;
import com.leo.iswipe.ad.AdCampaign;
import com.leo.iswipe.util.Logger;

import java.lang.ref.WeakReference;

public final class AdImageLoadListener implements ImageLoadingListener {

	final MainSlidingUpPanelLayout panel;
	/**
	 * Held weakly so a pending image load does not keep the layout reachable after it is
	 * discarded.
	 */
	WeakReference imageViewRef;
	AdCampaign ad;
    public AdImageLoadListener(final MainSlidingUpPanelLayout panel, final RelativeLayout imageview, 
    										final AdCampaign ad) {
    	this.panel = panel;
        this.imageViewRef = new WeakReference(imageview);
        this.ad = ad;
    }

    @Override
    public final void onLoadingCancelled(final String s) {
        Logger.logDebug("MessageAD", "onLoadingCancelled -> " + s);
    }

	@Override
	public final void onLoadingComplete(final String imageUri, final Bitmap loadedImage) {
	    // The campaign is stored even when the bitmap is null or the layout is gone, so
	    // PanelStateListener.onPanelClosed can still refresh the advert later because it only
	    // checks that mCampaign is non-null.
	    panel.mCampaign = ad;
	    RelativeLayout adLayout = (RelativeLayout) this.imageViewRef.get();
	    if ((loadedImage != null) && (adLayout != null))
	    {
	    	Logger.logDebug(
							"MainSlidingUpPanelLayout",
							"加载完成　并且图片加载完毕");
	      panel.refreshAdvert();
	    }
		
	}

    @Override
    public final void onLoadingFailed(final String s, final LoadFailReason r) {
        Logger.logDebug("MessageAD", "onLoadingFailed -> " + s+ "; reason = "+r.getType());
    }
}
