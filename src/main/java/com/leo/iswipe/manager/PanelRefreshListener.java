package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.view.panel.PanelListener;

/**
 * Closing the panel, or a click on its background, closes the quick-app set-up panel.
 */
final class PanelRefreshListener implements PanelListener, View.OnClickListener {
    final FloatWindowHelper manager;

    PanelRefreshListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeQuickAppSetView();
    }

    @Override
    public final void onClick(View view) {
        close();
    }
}
