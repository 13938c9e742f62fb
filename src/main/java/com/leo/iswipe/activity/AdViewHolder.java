package com.leo.iswipe.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.leo.iswipe.view.slidinguppanel.MaterialRippleLayout;

/**
 * Holds the views of one row of AppNotificationSetAdapter so they are looked up only once.
 */
public final class AdViewHolder {
    ImageView icon;
    ImageView checkView;
    TextView label;
    TextView statusText;
    MaterialRippleLayout clickLayout;
    final AppNotificationSetAdapter adapter;

    /**
     * The view fields start null and are set by the adapter.
     */
    public AdViewHolder(AppNotificationSetAdapter adapter) {
        this.adapter = adapter;
    }
}
