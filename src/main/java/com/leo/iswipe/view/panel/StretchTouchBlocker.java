/*
 * Touch listener that consumes touches while the contact stretch layout's alpha is strictly
 * between 0 and 1. When the layout is fully transparent or fully opaque, the touch passes through.
 */
package com.leo.iswipe.view.panel;

import android.view.MotionEvent;
import android.view.View;

final class StretchTouchBlocker implements View.OnTouchListener {
	final PanelContainer container;

	StretchTouchBlocker(PanelContainer panelContainer) {
		container = panelContainer;
	}

	@Override
	public final boolean onTouch(View v,
			MotionEvent event) {
		float alpha = container.mContactStrechLayout.getAlpha();
		if (alpha > 0 && alpha < 1) {
			return true;
		}
		return false;
	}

}
