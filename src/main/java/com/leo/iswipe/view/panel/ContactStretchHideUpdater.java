/*
 * Per-frame listener for a SettingCellLayout animator. When mContactFlag is 1, it forwards the
 * current animated value to the panel container's strechContactList with false. Any other flag
 * value makes the frame do nothing.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;

final class ContactStretchHideUpdater implements AnimationUpdateListener {
	final SettingCellLayout layout;
	final View view;

	ContactStretchHideUpdater(SettingCellLayout cellLayout, View view) {
		this.layout = cellLayout;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(AnimationUpdate animation) {
		// Passes the animated value, not the fraction, so the range the container receives is
		// whatever the driving animator is set up with.
		float value = animation.getAnimatedValue();
		if (layout.mContactFlag == 1) {
			layout.mPanelContainer.strechContactList(view, value, false);
		}
	}
}
