/*
 * Click listener that is set on the UFO root view after the no-data animation; any tap finishes
 * UFOActivity.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class UFONoDataCloseClickListener implements View.OnClickListener {
    final UFONoDataAnimListener listener;

    UFONoDataCloseClickListener(UFONoDataAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.activity.finish();
    }
}
