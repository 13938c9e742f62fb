/*
 * Panel close callback that removes the latest-used-app guide through the helper, without logging
 * the event the yes button sends.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

final class LastAppGuidePanelListener implements PanelListener {
    final FloatWindowHelper manager;

    LastAppGuidePanelListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeLastestAppGuide();
    }
}
