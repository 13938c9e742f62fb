/*
 * Receives ad results and clicks for the sliding panel. A successful load with a campaign
 * schedules an AdLoadTask on the main thread after a 2000 delay. A click records an analytics
 * event and removes the main floating view.
 */
package com.leo.iswipe.view.slidinguppanel;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.ad.AdCampaign;
import com.leo.iswipe.ad.AdEventListener;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.Logger;

final class AdEventHandler implements AdEventListener {

	
	final MainSlidingUpPanelLayout panel;
	
	AdEventHandler(MainSlidingUpPanelLayout panel) {
		this.panel = panel;
		
	}
	
	@Override
	public final void onAdLoaded(final int resultCode, final AdCampaign campaign) {
		// Any nonzero result code or null campaign is dropped without scheduling anything.
		if (resultCode == 0 && campaign != null) {
			AsyncExecutor.runOnMainThreadDelayed(new AdLoadTask(this, campaign), 2000);
		}
	}

	@Override
	public final void onAdClicked() {
		Logger.logDebug("MainSlidingUpPanelLayout", "onLeoAdClick");

		Analytics.logEvent(panel.getContext(), "ads_quick_setting",
					"ads_quick_setting_click");
		FloatWindowHelper.getInstance(panel.getContext()).removeMainView();
	}
}
