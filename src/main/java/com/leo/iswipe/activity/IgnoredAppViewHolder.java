/*
 * Holds the app icon and delete icon views for one row built by IgnoredAppsAdapter.
 */
package com.leo.iswipe.activity;

import android.widget.ImageView;

final class IgnoredAppViewHolder
{
    final IgnoredAppsAdapter adapter;
    ImageView                icon;
    ImageView                deleteIcon;

    IgnoredAppViewHolder( IgnoredAppsAdapter adapter )
    {
        this.adapter = adapter;
    }
}
