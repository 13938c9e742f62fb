/*
 * Panel close callback that removes the usage-stats guide through the helper, as
 * TouchDismissListener does on any touch.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

final class PanelTouchListener implements PanelListener {
    final FloatWindowHelper manager;

    PanelTouchListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeUsageStatsGuide();
    }
}
