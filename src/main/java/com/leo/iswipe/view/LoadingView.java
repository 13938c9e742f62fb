/*
 * Spinner that animates itself. Each draw paints a 270° arc, moves its start angle on by 12° and
 * schedules the next draw 16 ms later, so it turns without an animator. Once setstopRun clears
 * mRunning nothing sets it again, so a stopped view stays blank.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc while a guide step loads; setstopRun() stops and clears it so the caller's
 * "finished" background shows.
 */
public class LoadingView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mRunning = true;
    private float mStartAngle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF2A86E9);
    }

    /**
     * Takes a colour resource id.
     */
    public void setColor(int colorRes) {
        // Passing a colour value instead of a resource id makes getColor throw
        // Resources.NotFoundException when no resource has that id.
        mPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setstopRun() {
        mRunning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRunning) {
            return;
        }
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
        // At 12° per frame a full turn takes 30 frames, about 480 ms at the 16 ms delay. The
        // modulo keeps the angle below 360.
        mStartAngle = (mStartAngle + 12) % 360;
        postInvalidateDelayed(16);
    }
}
