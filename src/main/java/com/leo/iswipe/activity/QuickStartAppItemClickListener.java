/*
 * Item click handler for the quick-start setting screen that lets the activity process the tapped
 * view. It then notifies both iwantAppAdapter and otherAppAdapter, so both lists redraw after the
 * change.
 */
package com.leo.iswipe.activity;

import android.view.View;
import android.widget.AdapterView;

final class QuickStartAppItemClickListener implements AdapterView.OnItemClickListener {
    final MainQuickStartAppSettingActivity activity;

    QuickStartAppItemClickListener(MainQuickStartAppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        activity.onAppItemClicked(view);
        activity.iwantAppAdapter.notifyDataSetChanged();
        activity.otherAppAdapter.notifyDataSetChanged();
    }
}
