/*
 * Animation listener that sets every view in its stored list to layer type 2 when an animation
 * starts, and back to layer type 0 when it ends. The list is read again on each callback, so
 * changes made to it apply from the next callback.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

import java.util.Iterator;
import java.util.List;

final class AnimatorLayerListener extends AnimatorAdapter {
	final MainSlidingUpPanelLayout layout;
	final List views;

	AnimatorLayerListener(MainSlidingUpPanelLayout layout, List views) {
		super();
		this.layout = layout;
		this.views = views;
	}

	@Override
	public final void onAnimationStart(Animator2 animation) {
		for (Iterator i = this.views.iterator(); i.hasNext();) {
			((View) i.next()).setLayerType(2, null);
		}
	}

	@Override
	public final void onAnimationEnd(Animator2 animation) {
		for (Iterator i = this.views.iterator(); i.hasNext();) {
			((View) i.next()).setLayerType(0, null);
		}
	}
}
