/*
 * Holds one grid cell's icon, name and check-mark views, plus the adapter that created it, for
 * QuickStartAppAdapter.getView to fill.
 */
package com.leo.iswipe.view.applewatch;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.view.AppItemImageView;

final class QuickStartAppHolder {
	final QuickStartAppAdapter adapter;
	AppItemImageView icon;
	TextView          nameView;
	ImageView         checkedIcon;

	QuickStartAppHolder(QuickStartAppAdapter adapter) {
		this.adapter = adapter;
	}
}
