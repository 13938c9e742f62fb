/*
 * Starts the slide animation on the notice guide's animation view when clicked.
 * GuideAnimationListener removes the notice guide once that animation ends or is cancelled. A
 * click when no notice guide exists does nothing.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimatorListener;
import com.leo.iswipe.util.GuideHelper;

final class GuideAnimateClickListener implements View.OnClickListener {
    final FloatWindowHelper manager;

    GuideAnimateClickListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final void onClick(View view) {
        if (manager.noticeGuideView != null) {
            AnimatorListener guideAnimationListener = new GuideAnimationListener(this);
            View animationBtn = manager.noticeGuideView.findViewById(R.id.anmation_view);
            GuideHelper.animateSlide(guideAnimationListener, animationBtn, manager.context, false);
        }
    }
}
