/*
 * Adds an AreaView to the window manager with the layout params it already carries and marks it as
 * added. If the helper's main view is showing, it instead has the helper clear that area view.
 */
package com.leo.iswipe.manager;

import android.view.ViewGroup;

import com.leo.iswipe.view.applewatch.AreaView;

final class AddAreaViewTask implements Runnable {
    final FloatWindowHelper manager;
    final AreaView view;

    AddAreaViewTask(FloatWindowHelper helper, AreaView areaView) {
        manager = helper;
        view = areaView;
    }

    @Override
    public final void run() {
        if (!manager.isMainShowing()) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            manager.windowManager.addView(view, params);
            view.mAddinWindowManager = true;
        } else {
            FloatWindowHelper.clearAreaViewFor(manager, view);
        }
    }
}
