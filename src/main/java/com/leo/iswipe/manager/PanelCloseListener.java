/*
 * Panel close callback that removes the notice guide through the helper, the same removal
 * GuideAnimationListener performs.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

final class PanelCloseListener implements PanelListener {
    final FloatWindowHelper manager;

    PanelCloseListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeNoticeGuide();
    }
}
