/*
 * Animator callback for the start of a cell stretch, forwarded to the layout's panel container.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * Start of a cell stretch: the panel hides its contact arrows.
 */
final class StretchListener extends AnimatorAdapter {
    final CellLayout layout;
    final View view;

    StretchListener(CellLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator2 animation) {
        // No panel container means nothing to notify.
        if (layout.mPanelContainer != null) {
            layout.mPanelContainer.openStrechStart();
        }
    }
}
