/*
 * List item click handler that hands the tapped row view to the helper as the chosen quick app,
 * then closes the quick-app set-up view.
 */
package com.leo.iswipe.manager;

import android.view.View;
import android.widget.AdapterView;

final class AppListItemClickListener implements AdapterView.OnItemClickListener {
    final FloatWindowHelper manager;

    AppListItemClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        manager.onQuickAppSelected(view);
        manager.removeQuickAppSetView();
    }
}
