/*
 * Animator callback for the end of a cell's stretch-closing animation, forwarding to the layout's
 * panel container.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * End of a cell stretch closing: the panel restores its contact arrows.
 */
final class CloseStretchListener extends AnimatorAdapter {
    final CellLayout layout;
    final View view;

    CloseStretchListener(CellLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        // The layout may have no panel container attached, in which case nothing is done.
        if (layout.mPanelContainer != null) {
            layout.mPanelContainer.closeStrechEnd();
        }
    }
}
