/*
 * Listens to the collapse translation animator: the adapter's stretching flag is raised while the
 * animator runs. At the end, the listener fetches the panel container through FloatWindowHelper
 * and calls closeStrechEnd before it clears the flag.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.manager.FloatWindowHelper;

final class CollapseStretchListener extends AnimatorAdapter {
	final PanelItemAdapter adapter;

	CollapseStretchListener(PanelItemAdapter adapter1) {
		this.adapter = adapter1;
	}

	@Override
	public final void onAnimationStart(Animator2 animation) {
		// Set only here and cleared only in onAnimationEnd, so it spans the whole collapse
		// animation.
		adapter.stretching = true;
	}

	@Override
	public final void onAnimationEnd(Animator2 animation) {
		Context context = ISwipeApplication.getAppContext();
		PanelContainer panelContainer = FloatWindowHelper.getInstance(context)
				.getPanelContainer();
		panelContainer.closeStrechEnd();
		adapter.stretching = false;
		super.onAnimationStart(animation);
	}
}
