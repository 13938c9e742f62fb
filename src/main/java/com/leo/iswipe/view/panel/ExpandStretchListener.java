/*
 * Listens to the first translation animator of PanelItemAdapter.expandItems. At start, it flags
 * the adapter as stretching and tells the panel container, found through FloatWindowHelper, that
 * the stretch is opening. At the end, it only clears the flag.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;

import com.leo.iswipe.ISwipeApplication;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.manager.FloatWindowHelper;

final class ExpandStretchListener extends AnimatorAdapter {
	final PanelItemAdapter adapter;

	ExpandStretchListener(PanelItemAdapter adapter1) {
		this.adapter = adapter1;
	}

	@Override
	public final void onAnimationStart(Animator2 animation) {
		adapter.stretching = true;
		Context context = ISwipeApplication.getAppContext();
		PanelContainer panelContainer = FloatWindowHelper.getInstance(context)
				.getPanelContainer();
		// Called only at the start; the matching closing call is made by CollapseStretchListener
		// at the end of a collapse.
		panelContainer.openStrechStart();
		super.onAnimationStart(animation);
	}

	@Override
	public final void onAnimationEnd(Animator2 animation) {
		adapter.stretching = false;
	}

}
