package com.leo.iswipe.view.panel;

import android.content.Context;
import android.view.View;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;
import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * On each frame of the first expand animator, passes its progress to strechContactList with true; the
 * container comes from FloatWindowHelper, not the adapter.
 */
final class ExpandStretchUpdater implements AnimationUpdateListener {
	final PanelItemAdapter adapter;
	final View view;

	ExpandStretchUpdater(PanelItemAdapter panelItemAdapter, View view) {
		this.adapter = panelItemAdapter;
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(AnimationUpdate animation) {
		float value = animation.getAnimatedFraction();
		Context context = ISwipeApplication.getAppContext();
		PanelContainer panelContainer = FloatWindowHelper.getInstance(context)
				.getPanelContainer();
		panelContainer.strechContactList(view, value, true);
	}

}
