/*
 * Runnable that moves circleProgress to a given tab, and does nothing once pageActive is false.
 * Tab 1 also stops the intro and intercept animations. It then plays the quick-app animation when
 * a quick-start package is stored, or otherwise calls access$8000 with quickAppView. Finally it
 * hides scaleImage if that view exists and is visible.
 */
package com.leo.iswipe.activity;

import android.text.TextUtils;
import android.view.View;

import com.leo.iswipe.AppPreferences;

final class GuideTabSwitchTask implements Runnable {

	final GuideSettingActivity activity;
	final int tabIndex;
	
	GuideTabSwitchTask (GuideSettingActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}
	@Override
	public void run() {
		if (activity.pageActive) {
			activity.circleProgress.setTabIndex(tabIndex);
			if (tabIndex == 1) {
				activity.cancelIntroAnimations();
				activity.cancelInterceptAnimation();
				if (!TextUtils.isEmpty(AppPreferences.getInstance(activity).getQuickStartAppPkg())) {
					activity.playQuickAppAnimation();
				} else {
					GuideSettingActivity.access$8000(activity, activity.quickAppView);
				}
				if (activity.scaleImage != null && activity.scaleImage.getVisibility() == View.VISIBLE) {
					activity.scaleImage.setVisibility(View.GONE);
				}
			}
		}
	}

}
