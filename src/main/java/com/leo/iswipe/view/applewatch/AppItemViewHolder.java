/*
 * Caches one row's icon, label and selection-marker views for AppItemAdapter, together with the
 * adapter that built it.
 */
package com.leo.iswipe.view.applewatch;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.view.AppItemImageView;

final class AppItemViewHolder {
    AppItemImageView icon;
    TextView name;
    ImageView selectIcon;
    final AppItemAdapter adapter;
    AppItemViewHolder(AppItemAdapter adapter1){
        adapter = adapter1;
    }
}
