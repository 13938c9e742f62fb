/*
 * Animator callback that blocks further clicks on the cell layout while a press animation plays
 * and routes the click when it ends.
 */
package com.leo.iswipe.view.panel;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.model.SwitchItem;

/**
 * Runs a cell's action once its press animation ends; further taps wait until then.
 */
final class ScaleItemListener extends AnimatorAdapter {
    final CellLayout layout;
    final View view;

    ScaleItemListener(CellLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator2 animation) {
        layout.mItemClickResponsing = true;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        // The flag is cleared before the click is handled, so the handler itself may start another
        // press.
        layout.mItemClickResponsing = false;
        Object tag = view.getTag();
        // Items whose SwitchItem key is "flashlight" get their own handler; every other tag,
        // including non-switch ones, goes to handleItemClick.
        if (tag instanceof SwitchItem && "flashlight".equals(((SwitchItem) tag).key)) {
            layout.handleItemClickForFlashLight(view);
        } else {
            layout.handleItemClick(view);
        }
    }
}
