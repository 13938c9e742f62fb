/*
 * Per-frame listener for a CellLayout animator. Only while mContactFlag is 1 does it forward the
 * animated value to the panel container's strechContactList with false.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;

final class ContactStretchUpdater implements AnimationUpdateListener {
	final CellLayout layout;
	final View view;

	ContactStretchUpdater(CellLayout cellLayout, View view) {
		this.layout = cellLayout;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(AnimationUpdate animation) {
		float value = animation.getAnimatedValue();
		// Any flag value other than 1 makes each frame a no-op.
		if (layout.mContactFlag == 1) {
			layout.mPanelContainer.strechContactList(view, value, false);
		}

	}

}
