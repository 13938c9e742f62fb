/*
 * Marks the helper's full guide view as selected, when one exists, before forwarding the click.
 * Removal of the full guide then passes isSelected true to GuideHelper.handleGuideAction.
 */
package com.leo.iswipe.manager;

import android.view.View;

final class ClickWithSelectListener implements View.OnClickListener {
    final FloatWindowHelper manager;
    final View.OnClickListener listener;

    ClickWithSelectListener(FloatWindowHelper helper, View.OnClickListener clickListener) {
        manager = helper;
        listener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        if (manager.fullGuideView != null) {
            manager.fullGuideView.isSelected = true;
        }
        listener.onClick(view);
    }
}
