/*
 * Forwards collapse progress, frame by frame, from the first animator of
 * PanelItemAdapter.collapseItems to the panel container. The container is looked up again from
 * FloatWindowHelper on every update.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.view.View;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;
import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * Collapse counterpart of ExpandStretchUpdater: passes each frame's progress to the panel container's
 * strechContactList with false.
 */
final class CollapseStretchUpdater implements AnimationUpdateListener {
	final PanelItemAdapter adapter;
	final View view;

	CollapseStretchUpdater(PanelItemAdapter adapter1, View view) {
		this.adapter = adapter1;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(AnimationUpdate animation) {
		// Uses the animator's fraction, unlike the ContactStretch updaters, which pass
		// getAnimatedValue.
		float value = animation.getAnimatedFraction();
		Context context = ISwipeApplication.getAppContext();
		PanelContainer panelContainer = FloatWindowHelper.getInstance(context)
				.getPanelContainer();
		// view is the item that collapseItems was given, and false marks the collapse direction.
		panelContainer.strechContactList(view, value, false);
	}

}
