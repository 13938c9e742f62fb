/*
 * Removes the quick-app guide through FloatWindowHelper once the container's close animation has
 * ended. Only the end event is overridden.
 */
package com.leo.iswipe.view;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;
import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * End of the container's shrink close: the guide leaves the window.
 */
final class GuideSettingAnimListenerFour extends AnimatorAdapter {
    final QuickAppGuideView view;

    GuideSettingAnimListenerFour(QuickAppGuideView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        // Removing at the end rather than the start lets the shrink play out on screen.
        FloatWindowHelper.getInstance(view.getContext()).removeQuickAppGuide();
    }
}
