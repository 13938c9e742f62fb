package com.leo.iswipe.manager;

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
        params.type = 2002;
        params.flags = 32;
        params.gravity = 80;
        params.format = 1;
        params.width = -1;
        params.height = -1;
        LayoutInflater inflater = (LayoutInflater) manager.context.getSystemService("layout_inflater");
        // Assigned before addView so that the failure path can try to remove the same view.
        manager.quickAppTipView = inflater.inflate(R.layout.quick_app_set_guide_view, null);
        try {
            manager.windowManager.addView(manager.quickAppTipView, params);
            return;
        } catch (Exception e) {
            Logger.logDebug("FloatWindowHelpermain", "add mquickappguiview faild" + e.getMessage());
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
