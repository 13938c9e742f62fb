/*
 * Close button of the five-star guide: it removes the guide through the helper with no preference
 * change and no analytics event.
 */
package com.leo.iswipe.manager;

import android.view.View;

final class ScoreCloseListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    ScoreCloseListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        manager.removeFiveStarGuide();
    }
}
