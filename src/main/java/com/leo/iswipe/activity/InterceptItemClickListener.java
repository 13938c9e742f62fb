/*
 * Grid click listener that forwards the tapped cell's view and position to
 * GuideSettingActivity.toggleAppSelection; parent and id go unused.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the intercept grid toggles that app's selection.
 */
final class InterceptItemClickListener implements AdapterView.OnItemClickListener {
    final GuideSettingActivity activity;

    InterceptItemClickListener(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.toggleAppSelection(view, position);
    }
}
