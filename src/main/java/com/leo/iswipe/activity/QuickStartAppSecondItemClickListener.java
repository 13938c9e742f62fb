package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click handler for the first and the second app list of the quick-start settings.
 */
final class QuickStartAppSecondItemClickListener implements AdapterView.OnItemClickListener {
    final QuickStartAppSettingActivity activity;

    QuickStartAppSecondItemClickListener(QuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the clicked row view is passed on. The position and row id are ignored, so selection
     * depends on the row's own views. Both lists go through selectApp(view), so a change to
     * selection logic affects both lists.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        activity.selectApp(view);
    }
}
