/*
 * Holds one selectable cell's icon, name and check-mark views, plus the adapter that created it,
 * for QuickStartSelectAdapter.getView to fill.
 */
package com.leo.iswipe.view.applewatch;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.view.AppItemImageView;

final class QuickStartSelectHolder {
	final QuickStartSelectAdapter adapter;
	AppItemImageView icon;
	TextView          nameView;
	ImageView         checkedIcon;

	QuickStartSelectHolder(QuickStartSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
