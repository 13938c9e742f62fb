/*
 * Click listener installed on the UFO root view once the theme animation ends; any tap finishes
 * UFOActivity.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class UFOThemeCloseClickListener implements View.OnClickListener {
    final UFOThemeAnimListener listener;

    UFOThemeCloseClickListener(UFOThemeAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.activity.finish();
    }
}
