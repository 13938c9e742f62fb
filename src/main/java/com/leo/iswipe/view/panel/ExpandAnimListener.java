/*
 * Listens to the pulse started by PanelItemAdapter.pulseSelected. It marks the adapter as
 * animating so that item clicks are ignored meanwhile. At the end, it clears the flag and
 * collapses the selected item.
 */
package com.leo.iswipe.view.panel;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

final class ExpandAnimListener extends AnimatorAdapter {
	final PanelItemAdapter adapter;

	ExpandAnimListener(PanelItemAdapter adapter1) {
		this.adapter = adapter1;
	}

	@Override
	public final void onAnimationStart(Animator2 animation) {
		adapter.animating = true;
		super.onAnimationStart(animation);
	}

	@Override
	public final void onAnimationEnd(Animator2 animation) {
		adapter.animating = false;
		// Runs after animating is cleared; collapseSelected does nothing when no item is selected.
		adapter.collapseSelected();
	}
}
