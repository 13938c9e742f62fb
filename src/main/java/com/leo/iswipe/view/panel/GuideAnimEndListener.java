/*
 * Ends the guide run by clearing the container's isRunGuide flag when the guide animation
 * finishes.
 */
package com.leo.iswipe.view.panel;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorAdapter;

/**
 * The first-use guide has faded in: touches reach the panel again (the next one closes the guide).
 */
final class GuideAnimEndListener extends AnimatorAdapter {
    final PanelContainer container;

    GuideAnimEndListener(PanelContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator2 animation) {
        container.isRunGuide = false;
    }
}
