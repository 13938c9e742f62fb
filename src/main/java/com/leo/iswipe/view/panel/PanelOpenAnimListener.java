/*
 * Listens to the panel's opening animation. Hardware layers are enabled on the container and its
 * middle content while the animation runs and removed at the end. The end handler then resets the
 * container's layout, shows guides if showGuide is true, checks the five-star prompt and resets
 * status. It also posts a PanelOpenedNotifier to run 10 ms later.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.util.Logger;

final class PanelOpenAnimListener extends AnimatorAdapter {
	final PanelContainer container;
	final boolean showGuide;

	PanelOpenAnimListener(PanelContainer panelContainer, boolean showGuide) {
		this.container = panelContainer;
		this.showGuide = showGuide;
	}

	@Override
	public final void onAnimationStart(Animator2 animation) {
		container.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// Hardware layers let the animated views be composited from cached textures; they are set
		// back to none at the end so they stop holding texture memory.
		container.mMidContentContainer.setLayerType(View.LAYER_TYPE_HARDWARE,
				null);
		super.onAnimationStart(animation);
	}

	@Override
	public final void onAnimationEnd(Animator2 animation) {
		Logger.logInfo("time",
				"openanimend" + System.currentTimeMillis());
		container.setLayerType(View.LAYER_TYPE_NONE, null);
		container.mMidContentContainer.setLayerType(View.LAYER_TYPE_NONE, null);
		container.setInitLayout();
		// Posted rather than called directly, so the opened callback runs on a later main-thread
		// pass, after the steps below.
		AsyncExecutor.runOnMainThreadDelayed(new PanelOpenedNotifier(this), 10L);
		// Guides are checked only when the listener was built with showGuide true.
		if (showGuide) {
			container.isShowFullScreenNotificationGuide();
			container.isShowGuide();
		}
		container.checkFiveStar();
		container.resetPanelStatus();
	}
}
