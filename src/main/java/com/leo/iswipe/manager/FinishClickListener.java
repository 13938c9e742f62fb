/*
 * Click listener that removes the quick-app success tip through the helper, the same call
 * QuickAppSetPanelListener makes on close.
 */
package com.leo.iswipe.manager;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    FinishClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        manager.removeQuickAppSuccessTip();
    }
}
