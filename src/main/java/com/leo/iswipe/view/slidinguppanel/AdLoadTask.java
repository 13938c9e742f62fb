/*
 * Runs on the main thread after a successful ad load. It preloads the campaign icon, then loads
 * the main image with disk and memory caching and passes the result to an AdImageLoadListener
 * bound to the panel.
 */
package com.leo.iswipe.view.slidinguppanel;

import com.leo.iswipe.ad.AdCampaign;
import com.leo.imageloader.DisplayOptions;
import com.leo.imageloader.DisplayOptionsBuilder;
import com.leo.imageloader.ImageLoader;
import com.leo.iswipe.util.Logger;

final class AdLoadTask
  implements Runnable
{
	final AdEventHandler handler;
	final AdCampaign ad;
	
  AdLoadTask(final AdEventHandler handler, final AdCampaign ad) {
	
	  this.handler = handler;
	  this.ad = ad;
	  
  }
  public final void run() {
	  // 显示新的广告图片
	  Logger.logDebug("MainSlidingUpPanelLayout", "　加载完成　Ad data loaded for: " + ad.getName());
	  ImageLoader.getInstance().preloadImage(ad.getIconUrl());
	  
	  // The listener goes into a static field shared by all panels and replaces any earlier one;
	  // the panel itself is the layout the listener holds weakly.
	  MainSlidingUpPanelLayout.sAdImageListener = new AdImageLoadListener(handler.panel, handler.panel, ad);
	  
	  DisplayOptions mOptions = new DisplayOptionsBuilder()
			  					.setCacheOnDisk(true).setCacheInMemory(true).build();
	  ImageLoader.getInstance().loadImage(ad.getImageUrl(), mOptions, MainSlidingUpPanelLayout.sAdImageListener);
  }
}
