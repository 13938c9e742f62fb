/*
 * Adapter observer for a LeoHorizontalListView: a change marks the view's data dirty and asks for
 * a redraw and a layout pass, and an invalidation resets the view.
 */
package com.leo.iswipe.activity;

import android.database.DataSetObserver;

/**
 * Rebuilds the horizontal list when its adapter's data changes.
 */
final class HorizontalListDataObserver extends DataSetObserver {
    final LeoHorizontalListView listView;

    HorizontalListDataObserver(LeoHorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Written under the view's own monitor, so code that synchronizes on the view reads it
        // consistently.
        synchronized (listView) {
            listView.mDataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
    }
}
