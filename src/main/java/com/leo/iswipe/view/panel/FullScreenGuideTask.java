/*
 * Opens the auto-start guide window through FloatWindowHelper; the container supplies only the
 * context.
 */
package com.leo.iswipe.view.panel;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;

/**
 * Shows the full-screen auto-start guide on the given panel entry.
 */
final class FullScreenGuideTask implements Runnable {
    final PanelContainer container;
    final int entry;

    FullScreenGuideTask(PanelContainer container, int entry) {
        this.container = container;
        this.entry = entry;
    }

    @Override
    public void run() {
        FloatWindowHelper.getInstance(container.getContext()).showWindow(GuideType.AUTO_START_GUIDE);
    }
}
