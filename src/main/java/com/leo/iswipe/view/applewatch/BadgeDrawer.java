/*
 * Draws a badge image at the top right of a parent view and, when the count is positive, draws the
 * count on it in white bold text. For counts above 99, the text shrinks until it fits. The canvas
 * is translated to the badge position so the badge draws at the origin. The text Paint is created
 * on the first draw and reused afterwards.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.leo.iswipe.R;

public final class BadgeDrawer implements OverlayDrawer {

	final Drawable mBadgeDrawable;
	private Context mContext;

    /**
     * Count to print; a value of 0 or less draws the badge without text.
     */
    private int mCount;
    private Rect mBounds;

    private Paint mTextPaint;

    /**
     * Applied to the text paint only when the paint is first created.
     */
    private int mAlpha = 255;

    /**
     * Creates a new badge drawer with a default badge image.
     * 
     * @param context A context.
     */
    public BadgeDrawer(final Context context) {
    	mBadgeDrawable = context.getResources().getDrawable(R.drawable.ad_icon);
        mCount = 0;
        mContext = context;
    }

    @Override
    public void drawOverlay(final Canvas canvas, final View parent) {

        int count = mCount;
        // Left edge that places the badge flush with the parent's right side.
        int cWidth = parent.getWidth() - mBadgeDrawable.getIntrinsicWidth();

        mBounds = new Rect(cWidth, 0, cWidth + mBadgeDrawable.getIntrinsicWidth(), 0 + mBadgeDrawable.getIntrinsicHeight());
        // Shifts further left by a dimension offset; the drawable is then drawn at the canvas
        // origin.
        canvas.translate(cWidth - mContext.getResources().getDimension(R.dimen.gesture_item_readtips_offsetx), 0);
        mBadgeDrawable.setBounds(0, 0, mBadgeDrawable.getIntrinsicWidth(), mBadgeDrawable.getIntrinsicHeight());
        mBadgeDrawable.draw(canvas);

        if (mTextPaint == null) {
        	mTextPaint = new Paint();
        	mTextPaint.setAntiAlias(true);
        	mTextPaint.setTextSize(22.0f);
            mTextPaint.setShadowLayer(2.0f, 1.0f, 1.0f, Color.DKGRAY);
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setAlpha(mAlpha);
		} else {
			// Reset to 22 on each draw because the shrink loop below may have left a smaller size.
			mTextPaint.setTextSize(22.0f);
		}
        // draw the count onto the badge
        if(count > 0) {
            int bWidth = mBadgeDrawable.getIntrinsicWidth();
            int bHeight = mBadgeDrawable.getIntrinsicHeight();
            String String_Count = String.valueOf(count);
            int textW = (int)mTextPaint.measureText(String_Count);
           
            // Centers the text horizontally in the badge; tY puts the baseline 3 px below the
            // badge's vertical middle.
            int tX = (bWidth - textW) / 2;
            int tY = 3 + bHeight / 2;
            
            if (count > 99) {
            	// Tries sizes 22, 20, …, 2 and stops at the first whose text width is under the
            	// badge width minus 20. If none fits, the size stays at 2. For example, with a 60
            	// px badge the text must be narrower than 40 px.
            	for (int i = 22; i >= 2; i -= 2) {
                    mTextPaint.setTextSize(i);
                    textW = (int)mTextPaint.measureText(String_Count);
                	if (textW < (bWidth - 20) ) {
    					break;
    				}
            	}
            	tX = (bWidth - textW) / 2;
        	}           
            
            canvas.drawText(String.valueOf(count), tX, tY, mTextPaint);
            canvas.translate(-cWidth, 0);
        }
    }

}
