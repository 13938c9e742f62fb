package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click handler for the second app list. It behaves the same as the first list's handler.
 */
final class QuickStartAppSecondItemClickListener implements AdapterView.OnItemClickListener {
    final QuickStartAppSettingActivity activity;

    QuickStartAppSecondItemClickListener(QuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Both lists go through selectApp(view), so a change to selection logic affects both lists.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        activity.selectApp(view);
    }
}
