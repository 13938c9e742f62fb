/*
 * Panel close callback that removes the five-star rating guide through the helper, as
 * ScoreCloseListener does on click.
 */
package com.leo.iswipe.manager;

import com.leo.iswipe.view.panel.PanelListener;

final class ScoreDismissListener implements PanelListener {
    final FloatWindowHelper manager;

    ScoreDismissListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void close() {
        manager.removeFiveStarGuide();
    }
}
