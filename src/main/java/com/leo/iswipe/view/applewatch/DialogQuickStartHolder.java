/*
 * Holds one picker cell's icon, check mark and name views, plus the adapter that created it, for
 * DialogQuickStartAppAdapter.getView to fill.
 */
package com.leo.iswipe.view.applewatch;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.view.AppItemImageView;

final class DialogQuickStartHolder
{
	final DialogQuickStartAppAdapter adapter;
	
	AppItemImageView icon;
	ImageView checkedIcon;
	TextView nameView;

	DialogQuickStartHolder(DialogQuickStartAppAdapter adapter)
	{
		this.adapter = adapter;
	}
}
