/*
 * Panel close callback that removes the quick-app success tip through the helper, the same call
 * FinishClickListener makes on click.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

final class QuickAppSetPanelListener implements PanelListener {
    final FloatWindowHelper manager;

    QuickAppSetPanelListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeQuickAppSuccessTip();
    }
}
