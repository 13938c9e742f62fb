/*
 * PanelListener whose close callback goes straight to removeOpenMainGuide on the helper passed in,
 * on the caller's thread.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

/**
 * Closing the open-panel guide removes it.
 */
final class AppListAdapter implements PanelListener {
    final FloatWindowHelper manager;

    AppListAdapter(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeOpenMainGuide();
    }
}
