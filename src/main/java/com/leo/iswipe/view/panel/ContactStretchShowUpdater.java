/*
 * Per-frame listener for a SettingCellLayout animator. Only while mContactFlag equals 1 does it
 * forward the current animated value to strechContactList with true; otherwise each frame is
 * ignored.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;

final class ContactStretchShowUpdater implements AnimationUpdateListener {
	final SettingCellLayout layout;
	final View view;

	ContactStretchShowUpdater(SettingCellLayout cellLayout, View view) {
		this.layout = cellLayout;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(AnimationUpdate animation) {
		// Uses getAnimatedValue rather than the fraction, so the container receives whatever range
		// the animator runs over.
		float value = animation.getAnimatedValue();
		if (layout.mContactFlag == 1) {
			layout.mPanelContainer.strechContactList(view, value, true);
		}
	}
}
