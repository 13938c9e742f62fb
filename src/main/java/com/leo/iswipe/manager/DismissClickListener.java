/*
 * Click listener that removes the five-star rating guide through the helper, with no preference
 * change or analytics.
 */
package com.leo.iswipe.manager;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    DismissClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        manager.removeFiveStarGuide();
    }
}
