/*
 * Holds the icon and name views of one grid cell, together with the adapter that created it.
 */
package com.leo.iswipe.view;

import android.widget.TextView;

final class AppItemViewHolder
{

	TextView name;
	AppItemImageView icon;
	final AppGridAdapter adapter;

	AppItemViewHolder(AppGridAdapter appgridadapter)
	{
		super();
		adapter = appgridadapter;
	}
}
