/*
 * Animates an AreaView's red point. Each frame reads a Float ratio, scales the point's width and
 * height from the target size, and moves its X and Y by that ratio according to mDirectionFlag. It
 * then calls postInvalidate, which can request the redraw from any thread.
 */
package com.leo.iswipe.view.applewatch;

import android.graphics.Bitmap;

import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimationUpdateListener;

final class AreaRedPointUpdateListener implements AnimationUpdateListener {
    final AreaView areaView;
    final int targetWidth;
    final int targetHeight;
    final Bitmap redBitmap;

    AreaRedPointUpdateListener(final AreaView areaView, final int targetWidth, final int targetHeight, final Bitmap redBitmap) {
        super();
        this.areaView = areaView;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.redBitmap = redBitmap;
    }

    @Override
    public void onAnimationUpdate(final AnimationUpdate animation) {
        float ratio = ((Float)animation.getAnimatedValue()).floatValue();
        this.areaView.redWidth = (int) (this.targetWidth * ratio);
        this.areaView.redHeight = (int) (this.targetHeight * ratio);
        // Flags 1 and 3 share one X formula and flags 2 and 4 share another; any other value
        // leaves redPointX unchanged.
        switch(this.areaView.mDirectionFlag) {
            case 1:
            case 3: {
                // The offset is half the view width minus half the bitmap width (integer
                // division), scaled by ratio. With mSelfWidth 100 and a 20 px bitmap, X is 40 at
                // ratio 1 and 20 at ratio 0.5.
                this.areaView.redPointX = ((float)this.areaView.mSelfWidth) / 2f - ((float)(this.redBitmap.getWidth() / 2));
                this.areaView.redPointX *= ratio;
                break;
            }
            case 2:
            case 4: {
                // This mirrors the other formula from the right edge: X starts at mSelfWidth and
                // moves left by (offset + targetWidth) × ratio. With width 100, bitmap 20, target
                // 30 and ratio 1, X is 100 − 70 = 30.
                this.areaView.redPointX = ((float)this.areaView.mSelfWidth) - (((float)this.areaView.mSelfWidth) / 2f - ((float)(this.redBitmap.getWidth() / 2)) + ((float)this.targetWidth)) * ratio;
                break;
            }
        }

        // Y uses the same offset, computed from mSelfWidth, plus targetHeight, and is measured up
        // from the bottom edge.
        this.areaView.redPointY = ((float)this.areaView.mSelfHeight) - (((float)this.areaView.mSelfWidth) / 2f - ((float)(this.redBitmap.getWidth() / 2)) + ((float)this.targetHeight)) * ratio;
        this.areaView.postInvalidate();
    }
}
