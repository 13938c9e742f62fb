/*
 * Draws the image inside a rounded-rectangle clip that is rebuilt from the view's size on each
 * draw. All corners start at zero, which clips to the plain bounds.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle with its own radius at each corner.
 */
public class SelectableRoundedImageView extends ImageView {
    private final float[] mRadii = new float[8];
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadiiDP(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        float density = getResources().getDisplayMetrics().density;
        // Path.addRoundRect reads its radii clockwise from the top-left corner, so the left-bottom
        // argument moves to the end. Each corner gets the same x and y radius: 4 dp at density 3
        // is 12 px.
        float[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            mRadii[2 * i] = corners[i] * density;
            mRadii[2 * i + 1] = corners[i] * density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        // restore undoes the clip after the image is drawn, so later drawing on this canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
