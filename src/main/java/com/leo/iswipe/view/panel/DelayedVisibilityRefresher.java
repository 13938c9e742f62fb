/*
 * Runnable that ItemClickAnimListener posts with a delay after an app item is handled. When it
 * runs, it removes the floating main view through FloatWindowHelper, using the context captured at
 * construction.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;

import com.leo.iswipe.manager.FloatWindowHelper;

final class DelayedVisibilityRefresher implements Runnable {
	final PanelItemAdapter adapter;
	final Context context;

	DelayedVisibilityRefresher(PanelItemAdapter adapter1, Context context1) {
		this.adapter = adapter1;
		this.context = context1;
	}

	@Override
	public final void run() {
		FloatWindowHelper.getInstance(context).removeMainView();
	}
}
