/*
 * Holds the icon and name views found in one AppGridAdapter cell.
 */
package com.leo.iswipe.view.applewatch;

import android.widget.TextView;

final class AppViewHolder {
    FilterAppImageView iconView;
    TextView nameView;
    final AppGridAdapter adapter;

    AppViewHolder(AppGridAdapter appGridAdapter) {
        super();
        this.adapter = appGridAdapter;
    }
}
