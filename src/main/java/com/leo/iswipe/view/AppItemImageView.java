package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.leo.iswipe.R;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.Logger;

public class AppItemImageView extends ImageView {
    private static final String TAG = "AppItemImageView";

    private boolean mIsMarked;
    private float mMarkX;
    private float mMarkY;
    private Paint mPaint;
    private PaintFlagsDrawFilter mDrawFilter;
    private int markWidth;
    private int markHeight;
    private Bitmap mSourceBitmap;
    private Matrix mMatrix;

    public AppItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        markWidth = getResources().getDimensionPixelSize(R.dimen.quick_gesture_free_distureb_app_select_icon_width);
        // Width and height both read the same dimension, so the badge is drawn square.
        markHeight = getResources().getDimensionPixelSize(R.dimen.quick_gesture_free_distureb_app_select_icon_width);
        mMarkX = 0;
        mMarkY = 0;
    }

    public String makeIconUrl(String packageName) {
        StringBuilder sb = new StringBuilder();
        sb.append("package://").append(packageName);
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any exception while drawing the badge is printed and the rest of the badge drawing is
        // skipped, but the image drawn by super.onDraw stays.
        try {
            if (mIsMarked) {
                if (mDrawFilter == null) {
                    mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    canvas.setDrawFilter(mDrawFilter);
                }
                canvas.translate(mMarkX, mMarkY);
                Bitmap selectBitmap = SwitchBitmapHolder.getSwitchBitmap(getContext());
                // The scale is computed only on the first marked draw, from that bitmap's size.
                // For a 96px bitmap and a 48px mark, both scales are 0.5 about the pivot (48, 48),
                // so the badge covers 24 to 72 on each axis relative to the translated origin.
                if (mMatrix == null) {
                    float scaleWidth = (float) markWidth / (float) selectBitmap.getWidth();
                    float scaleHeight = (float) markHeight / (float) selectBitmap.getHeight();
                    mMatrix = new Matrix();
                    mMatrix.setScale(scaleWidth, scaleHeight, selectBitmap.getWidth() / 2, selectBitmap.getHeight() / 2);
                }

                canvas.drawBitmap(selectBitmap, mMatrix, mPaint);
                canvas.restore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int markPadding = DensityUtils.dpToPx(getContext(), 2);
        // For a measured width of 100px, a 30px mark and 2dp equal to 4px, mMarkX is 66 and mMarkY
        // is -4, which puts the badge slightly above the top edge.
        mMarkX = getMeasuredWidth() - markWidth - markPadding;
        mMarkY = -markPadding;
        Logger.logDebug(TAG, "mMarkX = " + mMarkX);
        Logger.logDebug(TAG, "mMarkY = " + mMarkY);
    }

    public void setMarkable(boolean isMarked) {
        mIsMarked = isMarked;
        // Forces onDraw to run again so the badge appears or disappears.
        invalidate();
    }
}
