/*
 * Removes the open-main guide window through FloatWindowHelper when run, using the container only
 * for its context.
 */
package com.leo.iswipe.view.panel;

import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * The panel is open, so the guide that tells how to open it goes away.
 */
final class CloseGuideTask implements Runnable {
    final PanelContainer container;

    CloseGuideTask(PanelContainer container) {
        this.container = container;
    }

    @Override
    public void run() {
        FloatWindowHelper.getInstance(container.getContext()).removeOpenMainGuide();
    }
}
