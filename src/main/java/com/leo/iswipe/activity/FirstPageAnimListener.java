/*
 * Animation listener that passes the activity's pendantViews and 500 to
 * GuideSettingActivity.access$8200 when the intro ends.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * When page 0's intro ends, the pendants pop in.
 */
final class FirstPageAnimListener extends AnimatorAdapter {
    final GuideSettingActivity activity;

    FirstPageAnimListener(GuideSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        GuideSettingActivity.access$8200(activity, activity.pendantViews, 500);
    }
}
