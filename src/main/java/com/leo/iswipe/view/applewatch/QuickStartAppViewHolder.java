/*
 * Holds one quick-start grid cell's icon, label and selection-marker views, along with the adapter
 * that built the cell.
 */
package com.leo.iswipe.view.applewatch;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.view.AppItemImageView;

final class QuickStartAppViewHolder {
    AppItemImageView icon;
    TextView name;
    ImageView selectIcon;
    final QuickStartAppGridAdapter adapter;
    QuickStartAppViewHolder(QuickStartAppGridAdapter adapter1){
        adapter = adapter1;
    }
}
