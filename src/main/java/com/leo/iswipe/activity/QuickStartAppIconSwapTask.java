/*
 * Runnable that swaps one row into its selected look by hiding the app-name text and showing the
 * selection icon. Both views are found by id inside the given row view, not in the activity.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;

final class QuickStartAppIconSwapTask implements Runnable {
    final QuickStartAppSettingActivity activity;
    final View view;

    QuickStartAppIconSwapTask(QuickStartAppSettingActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        view.findViewById(R.id.tv_app_name_quick_start).setVisibility(View.GONE);
        view.findViewById(R.id.im_quick_start_slect_icon).setVisibility(View.VISIBLE);
    }
}
