/*
 * Panel close callback that removes the full guide through the helper, leaving its selected flag
 * as it was.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

final class PanelDismissListener implements PanelListener {
    final FloatWindowHelper manager;

    PanelDismissListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeFullGuide();
    }
}
