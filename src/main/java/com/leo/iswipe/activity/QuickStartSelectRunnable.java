/*
 * Task that switches a quick-start item view to its selected look by showing the selection icon
 * and hiding the app name text with GONE, which frees the text's layout space.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;

final class QuickStartSelectRunnable implements Runnable {
    final MainQuickStartAppSettingActivity activity;
    final View view;

    QuickStartSelectRunnable(MainQuickStartAppSettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        view.findViewById(R.id.tv_app_name_quick_start).setVisibility(
                View.GONE);
        view.findViewById(R.id.im_quick_start_slect_icon)
                .setVisibility(View.VISIBLE);
    }
}
