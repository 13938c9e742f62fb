/*
 * Draws a ring whose coloured arc sweeps clockwise from the top by mProgress degrees. setTotalTab
 * must run first to fix the angles of tabs 1 and 2. setTabIndex then cancels any running animator
 * and starts a 500 ms ValueAnimator whose values go to its listener; for any other tab it clears
 * the arc instead.
 */
package com.leo.iswipe.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring of the first-run guide: the coloured arc grows to the current tab, the ring is full on the
 * last one.
 */
public class CircleProgressBar extends View {
    float mProgress;
    float mSecondeTabAngleOffset;
    float mThirdTabAngleOffset;
    int mTabIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgressColor;
    private int mBackColor;
    private ValueAnimator mAnimator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int progressColor, int backColor) {
        mProgressColor = progressColor;
        mBackColor = backColor;
        invalidate();
    }

    /**
     * Tab i of n sits at 360 * i / (n - 1) degrees.
     */
    public void setTotalTab(int total) {
        // For total 3 the step is 180, so tab 1 sits at 180 and tab 2 at 360, a full ring. A total
        // of 1 or less uses a divisor of 1, giving 360 and 720.
        float step = 360f / Math.max(1, total - 1);
        mSecondeTabAngleOffset = step;
        mThirdTabAngleOffset = 2 * step;
    }

    public void setTabIndex(int index) {
        mTabIndex = index;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Index 0, any index above 2, or offsets that were never set give a target of 0, which
        // clears the arc with no animation.
        float target = index == 1 ? mSecondeTabAngleOffset : index == 2 ? mThirdTabAngleOffset : 0f;
        if (target <= 0f) {
            mProgress = 0f;
            invalidate();
            return;
        }
        // The animation starts at the share of the target already drawn, capped at 1. Going from
        // tab 1 at 180 to tab 2 at 360 starts at 0.5.
        mAnimator = ValueAnimator.ofFloat(Math.min(1f, mProgress / target), 1f);
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(new ProgressAnimatorUpdateListener(this));
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the stroke is not cut off at the view's
        // edges.
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(mBackColor);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(mProgressColor);
        canvas.drawArc(mOval, -90, mProgress, false, mPaint);
    }
}
