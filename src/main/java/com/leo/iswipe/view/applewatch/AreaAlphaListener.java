/*
 * Turns each animation frame's float value into a 0–255 alpha on an AreaView and asks it to
 * redraw; for example 0.5 becomes (int) 127.5 = 127.
 */
package com.leo.iswipe.view.applewatch;

import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;

final class AreaAlphaListener implements AnimationUpdateListener{
    final AreaView areaView;
    AreaAlphaListener(AreaView area){
        areaView = area;
    }
    @Override
    public final void onAnimationUpdate(AnimationUpdate animation){
        float f = (Float)animation.getAnimatedValue();
        areaView.mAlpha = (int)(f * 255F);
        areaView.postInvalidate();
    }
}
