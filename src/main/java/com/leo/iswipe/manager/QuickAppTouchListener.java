/*
 * Touching the quick-app success view starts the slide animation on its animation view.
 * QuickAppAnimationListener removes the tip when that animation ends or is cancelled.
 */
package com.leo.iswipe.manager;

import android.view.MotionEvent;
import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorListener;
import com.leo.iswipe.util.GuideHelper;

final class QuickAppTouchListener implements View.OnTouchListener {
    final FloatWindowHelper manager;

    QuickAppTouchListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AnimatorListener animationListener = new QuickAppAnimationListener(this);
        View animationBtn = manager.quickAppSuccessView.findViewById(R.id.anmation_view_quickapp);
        GuideHelper.animateSlide(animationListener, animationBtn, manager.context, false);
        // Returning true consumes the event, and each event delivered here, down or move, starts a
        // fresh slide animation.
        return true;
    }
}
