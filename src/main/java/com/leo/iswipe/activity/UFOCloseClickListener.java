/*
 * Click listener that finishes UFOActivity on any click of the view it is attached to.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class UFOCloseClickListener implements View.OnClickListener {
    final UFOActivity activity;

    UFOCloseClickListener(UFOActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
