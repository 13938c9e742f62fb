/*
 * Switches a quick-start item view from its app-name label to its selection icon. It acts only on
 * the view given at construction, so it can be posted for one particular row.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.R;

final class ResetQuickStartViewTask implements Runnable {
    final FloatWindowHelper manager;
    final View view;

    ResetQuickStartViewTask(FloatWindowHelper helper, View targetView) {
        manager = helper;
        view = targetView;
    }

    @Override
    public final void run() {
        // Hide the app name and show the selection icon
        view.findViewById(R.id.tv_app_name_quick_start).setVisibility(View.GONE);
        view.findViewById(R.id.im_quick_start_slect_icon).setVisibility(View.VISIBLE);
    }
}
