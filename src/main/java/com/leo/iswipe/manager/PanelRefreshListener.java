package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

/**
 * Closing the panel closes the quick-app set-up panel.
 */
final class PanelRefreshListener implements PanelListener {
    final FloatWindowHelper manager;

    PanelRefreshListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.closeQuickAppSetPanel();
    }
}
