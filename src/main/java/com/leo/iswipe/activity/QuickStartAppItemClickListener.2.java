package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click handler for the first app list of the quick-start settings.
 */
final class QuickStartAppItemClickListener implements AdapterView.OnItemClickListener {
    final QuickStartAppSettingActivity activity;

    QuickStartAppItemClickListener(QuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the clicked row view is passed on. The position and row id are ignored, so selection
     * depends on the row's own views.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        activity.selectApp(view);
    }
}
