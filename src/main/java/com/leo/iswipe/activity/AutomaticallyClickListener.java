/*
 * Click listener that forwards any click on its view to AutomaticallyActivity.start, whichever
 * view was clicked.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class AutomaticallyClickListener implements View.OnClickListener {

	final AutomaticallyActivity activity;
	
	AutomaticallyClickListener (AutomaticallyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.start();
	}
}
