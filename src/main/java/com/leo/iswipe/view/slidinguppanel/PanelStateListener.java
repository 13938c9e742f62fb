/*
 * Reacts to the panel's open, slide and close events by updating the panel's fields and views. It
 * tracks isOpen, fades the background and title with the slide, and logs an ad show event. It also
 * steps the first-touch open and close guides and marks each one shown in AppPreferences once
 * finished.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.sdk.Analytics;

final class PanelStateListener implements PanelListener {

	
	final MainSlidingUpPanelLayout panel;
	
	PanelStateListener(final MainSlidingUpPanelLayout panel) {
		
		this.panel = panel;
		
	}
	
	@Override
	public final void onPanelOpened() {
		panel.doImageAnimation(panel.mSwitchImg, false);
		panel.isOpen = true;
		// The size check guarantees index 3 exists; a viewType of 1 there is the only case that
		// logs the show event.
		if (null != panel.mMainSettingItemInfoList
				&& panel.mMainSettingItemInfoList.size() > 3
				&& panel.mMainSettingItemInfoList.get(3).viewType == 1) {
			Analytics.logEvent(panel.getContext(), "ads_quick_setting",
						"ads_quick_setting_show");
		}
		if (panel.isOpenGuide) {
			panel.isOpenGuide = false;
			AppPreferences.getInstance(panel.getContext()).markFirstTouchOpenGuideShown();
		}
		// While the close guide is pending, opening resets the guide and starts its animation with
		// false.
		if (panel.isCloseGuide) {
			panel.resetGuide();
			panel.showGuideAnimation(false);
		}
		panel.resetBackOpen(false);
	}

	@Override
	public final void onPanelSlide(final float alpha) {

		panel.mBackView.setAlpha(alpha);
		if (null != panel.mTitleCloseView) {
			// Only an alpha of exactly 0 hides the close view, and any other value, even 0.01,
			// shows it. The visibility checks skip redundant calls.
			if (0 == alpha) {
				if (panel.mTitleCloseView.getVisibility() == View.VISIBLE) {
					panel.mTitleCloseView.setVisibility(View.GONE);
				}
			} else {
				if (panel.mTitleCloseView.getVisibility() == View.GONE) {
					panel.mTitleCloseView.setVisibility(View.VISIBLE);
				}
			}
			// 随滑动缓慢渐现主消息
			panel.setMainMessageViewAlpha(alpha);
		}
		// Clearing this flag on any slide makes AutoOpenCheckTask skip its fallback.
		if (panel.isAutoOpen) {
			panel.isAutoOpen = false;
		}
	}

	@Override
	public final void onPanelClosed() {
		panel.doImageAnimation(panel.mSwitchImg, true);
		panel.isOpen = false;
		if (null != panel.mMainSettingItemInfoList
				&& panel.mMainSettingItemInfoList.size() > 3
				&& panel.mMainSettingItemInfoList.get(3).viewType != 1
				&& panel.mCampaign != null) {
			// 关闭之后重新刷新广告栏
			panel.refreshAdvert();
		}

		if (panel.isCloseGuide) {
			panel.resetGuide();
			panel.isCloseGuide = false;
			AppPreferences.getInstance(panel.getContext()).markFirstTouchCloseGuideShown();
		}

		// A pending open guide is replayed with true after each close until an open clears
		// isOpenGuide.
		if (panel.isOpenGuide) {
			panel.resetGuide();
			panel.showGuideAnimation(true);
		}
	}
}
