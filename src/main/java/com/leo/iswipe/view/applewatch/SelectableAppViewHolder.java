/*
 * Holds one selectable row's icon, label and selection-marker views, along with the
 * SelectableAppAdapter that created it.
 */
package com.leo.iswipe.view.applewatch;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.view.AppItemImageView;

final class SelectableAppViewHolder {
    AppItemImageView icon;
    TextView name;
    ImageView selectIcon;
    final SelectableAppAdapter adapter;
    SelectableAppViewHolder(SelectableAppAdapter adapter1){
        adapter = adapter1;
    }
}
