/*
 * Grid item click handler that passes the tapped cell view to the helper as the selected quick
 * app, then closes the quick-app set-up view.
 */
package com.leo.iswipe.manager;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final FloatWindowHelper manager;

    GridItemClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long id) {
        manager.onQuickAppSelected(view);
        manager.removeQuickAppSetView();
    }
}
