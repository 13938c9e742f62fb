/*
 * Animation listener holding the views of an icon pop-in; at the end it puts each view at scale 1
 * and alpha 1, whatever values the animation stopped at.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

import java.util.List;

/**
 * After an icon pop-in, or its cancel, every icon is left fully shown at its normal size.
 */
final class AppIconAnimListener extends AnimatorAdapter {
    final GuideSettingActivity activity;
    final List views;

    AppIconAnimListener(GuideSettingActivity activity, List views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        // views is a raw List cast to List<View>, so any element that is not a View throws
        // ClassCastException here.
        for (View view : (List<View>) views) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setAlpha(1.0f);
        }
    }
}
