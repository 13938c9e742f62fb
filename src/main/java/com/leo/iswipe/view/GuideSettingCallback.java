/*
 * When the open animation ends, starts the follow-on effects by calling rotateQuickAppView and
 * then waveAnimation on the guide. Only the end event is handled.
 */
package com.leo.iswipe.view;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * End of the open animation: the ring turns, the glow breathes and the waves start.
 */
final class GuideSettingCallback extends AnimatorAdapter {
    final QuickAppGuideView view;

    GuideSettingCallback(QuickAppGuideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        view.rotateQuickAppView();
        view.waveAnimation();
    }
}
