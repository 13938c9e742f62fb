/*
 * Inflates the quick-app set-up guide layout and shows it as a full-screen, phone-type overlay.
 * The inflated view is kept in the helper's quickAppTipView field.
 */
package com.leo.iswipe.manager;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.leo.iswipe.R;
import com.leo.iswipe.util.Logger;

final class AddQuickAppGuideViewTask implements Runnable {
    final FloatWindowHelper manager;

    AddQuickAppGuideViewTask(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void run() {
        // Full-screen TYPE_PHONE overlay anchored at the bottom
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.BOTTOM;
        params.format = PixelFormat.RGBA_8888;
        // -1 is MATCH_PARENT for both dimensions, so the overlay covers the whole screen.
        params.width = -1;
        params.height = -1;
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) manager.context.getSystemService("layout_inflater");
        manager.quickAppTipView = inflater.inflate(R.layout.quick_app_set_guide_view, null);
        try {
            manager.windowManager.addView(manager.quickAppTipView, params);
            return;
        } catch (Exception e) {
            Logger.logDebug("FloatWindowHelpermain", "add mquickappguiview faild" + e.getMessage());
            // When adding fails, the possibly half-attached view is removed. The finally block
            // nulls quickAppTipView whether that removal succeeds or throws, so a failed add
            // always leaves the field null.
            try {
                manager.windowManager.removeView(manager.quickAppTipView);
                return;
            } catch (Exception exception) {
                manager.quickAppTipView = null;
                exception.printStackTrace();
                return;
            } finally {
                manager.quickAppTipView = null;
            }
        }
    }
}
