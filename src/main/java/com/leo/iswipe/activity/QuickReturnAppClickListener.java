/*
 * Click listener that makes any click on its view call QuickRetrunAppActivity.exitPage; the
 * clicked view is not examined.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class QuickReturnAppClickListener implements View.OnClickListener {
    final QuickRetrunAppActivity activity;

    QuickReturnAppClickListener(QuickRetrunAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitPage();
    }
}
