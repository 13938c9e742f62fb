/*
 * Left button of the full guide: it logs the click and removes the full guide without setting its
 * isSelected flag, unlike the right button.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.util.Logger;

final class LeftClickGuideListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    LeftClickGuideListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        Logger.logInfo("dguid", "left click");
        manager.removeFullGuide();
    }
}
