/*
 * Image span for the home_permission_icon drawable that centers the image vertically in its line.
 * getSize reports the image width and reshapes the line's font metrics around the image. draw
 * places the image midway between the line's top and bottom.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.leo.iswipe.R;

/**
 * 覆写Span方法，使图片和文字可垂直居中
 */
public final class PermissionIconSpan extends ImageSpan {

    public PermissionIconSpan(Context context) {
        super(context, R.drawable.home_permission_icon);
    }

    @Override
    public final void draw (Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Offsets by half the spare height. For example, with top 0, bottom 60 and a 40 px image,
        // the image is drawn at y 10.
        canvas.translate(x, top + ((bottom-top-b.getBounds().bottom)/2));//定义图片位置居中
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, FontMetricsInt fm ) {
        //fm 为null则返回图片宽度
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) { //调整span text 行高 居于中间
            FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight= fmPaint.bottom- fmPaint.top;
            int drHeight=rect.bottom-rect.top;
            // Centers a band half the font height tall on the image's middle. For example, with a
            // 40 px image and a font height of 32, top = 20 − 8 = 12 and bottom = 28, giving an
            // ascent of −28 and a descent of 12.
            int top = drHeight/2 - fontHeight/4;
            int bottom = drHeight/2 + fontHeight/4;
            fm.ascent=-bottom;
            fm.top=-bottom;
            fm.bottom=top;
            fm.descent=top;
        }

        // Uses the bounds' right edge as the width, which assumes the bounds start at x 0.
        return rect.right;
    }
}
