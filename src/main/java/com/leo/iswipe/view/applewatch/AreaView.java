/*
 * Edge strip whose touch handling lives in a GestureDetector that setGesture builds with an
 * AreaGestureListener. getLeoGestureDetector returns null until setGesture is called, and this
 * view does not feed events to the detector itself. onDraw paints a white tint at mAlpha over the
 * size cached in onSizeChanged, then the red oval at redPointX and redPointY when mShowRedPointBg
 * is set.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.View;

import com.leo.iswipe.animator.Animator2;
import com.leo.iswipe.manager.AreaClickListener;

/**
 * An edge trigger strip in the window manager: a tap or an upward swipe on it goes to its
 * AreaClickListener. Draws its alpha tint and the red hint point that the Area* listeners animate.
 */
public class AreaView extends View {
    public boolean mAddinWindowManager;
    AreaClickListener monAreaViewGestureListener;
    private GestureDetector mGestureDetector;
    int mAlpha;
    Animator2 mAnimator;
    boolean mShowRedPointBg;
    int mDirectionFlag;
    int mSelfWidth;
    int mSelfHeight;
    int redWidth;
    int redHeight;
    float redPointX;
    float redPointY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AreaView(Context context) {
        super(context);
    }

    public void setonAreaViewGestureListener(AreaClickListener listener) {
        monAreaViewGestureListener = listener;
    }

    public void setGesture() {
        mGestureDetector = new GestureDetector(getContext(), new AreaGestureListener(this));
    }

    public GestureDetector getLeoGestureDetector() {
        return mGestureDetector;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mSelfWidth = w;
        mSelfHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAlpha > 0) {
            // setColor also sets the alpha from the colour, so it must come before setAlpha. The
            // red oval's setColor likewise restores full opacity.
            mPaint.setColor(Color.WHITE);
            mPaint.setAlpha(mAlpha);
            canvas.drawRect(0, 0, mSelfWidth, mSelfHeight, mPaint);
        }
        if (mShowRedPointBg && redWidth > 0 && redHeight > 0) {
            mPaint.setColor(Color.RED);
            // This four-float drawOval overload exists from API 21. The oval's top-left corner is
            // (redPointX, redPointY).
            canvas.drawOval(redPointX, redPointY, redPointX + redWidth, redPointY + redHeight, mPaint);
        }
    }
}
