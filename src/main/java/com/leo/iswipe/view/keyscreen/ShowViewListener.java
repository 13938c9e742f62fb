/*
 * getObjectAnimator attaches this listener to every animator it builds; it makes the animated view
 * VISIBLE when that animator starts, so a hidden view appears as its animation begins, while
 * cancel and end do nothing.
 */
package com.leo.iswipe.view.keyscreen;

import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.animator.AnimatorListener;

final class ShowViewListener
        implements AnimatorListener
{
    final LockScreenAnimation animation;
    final View view;

    ShowViewListener(LockScreenAnimation lockScreenAnimation, View view)
    {
        this.animation = lockScreenAnimation;
        this.view = view;
    }

    public final void onAnimationCancel()
    {
    }

    public final void onAnimationStart(Animator2 animator)
    {
        view.setVisibility(View.VISIBLE);
    }

    public final void onAnimationEnd(Animator2 animator)
    {
    }
}
