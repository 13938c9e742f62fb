/*
 * When the icon's close animation ends, restores the icon with resetView and then removes the
 * guide through FloatWindowHelper. Other animator events keep AnimatorAdapter's handling.
 */
package com.leo.iswipe.view;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * End of the icon's grow-and-fade close: the icon is put back and the guide leaves the window.
 */
final class GuideSettingAnimListenerTwo extends AnimatorAdapter {
    final QuickAppGuideView view;

    GuideSettingAnimListenerTwo(QuickAppGuideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        view.resetView();
        FloatWindowHelper.getInstance(view.getContext()).removeQuickAppGuide();
    }
}
