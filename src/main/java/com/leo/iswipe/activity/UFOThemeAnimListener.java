/*
 * When the theme animation ends, this listener stops the theme loading animation, hides the theme,
 * its content and both ad layouts, and makes a tap on the root view finish the activity.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.animator.Animator2;

final class UFOThemeAnimListener extends UFOAnimListenerBase {
    final UFOActivity activity;

    UFOThemeAnimListener(UFOActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator2 animator2) {
        activity.themeLoadingAnim.stop();
        activity.themeView.setVisibility(View.INVISIBLE);
        activity.themeContent.setVisibility(View.INVISIBLE);
        activity.adLayout.setVisibility(View.INVISIBLE);
        activity.adBgLayout.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.rl_ufo_rootview).setOnClickListener(new UFOThemeCloseClickListener(this));
    }
}
