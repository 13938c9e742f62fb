/*
 * Horizontal bubble built in code: a 36 dp icon, a 180 dp column with a one-line title and a
 * two-line message, and a close "×". The bubble shape is not a drawable. onDraw fills a white
 * rounded body plus a triangle arrow, and setBackGround picks the arrow's side and height and
 * shifts the padding so the content stays clear of the arrow.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bubble beside the white dot for an incoming message or call: app icon, sender, text and a close
 * button; its arrow points at the dot.
 */
public class MessagePopView extends LinearLayout {
    public boolean isPoping;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mClose;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mArrow;
    private PopArrowPosition mPosition = PopArrowPosition.LEFT_CENTER;

    public MessagePopView(Context context) {
        this(context, null);
    }

    public MessagePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The arrow depth, the corner radius and the arrow half-height all equal mArrow, 8 dp; at
        // density 2 that is 16 px.
        mArrow = (int) (8 * density);
        int pad = (int) (8 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw by default; this turns it on so the bubble shape gets painted.
        setWillNotDraw(false);
        mPaint.setColor(Color.WHITE);
        mIcon = new ImageView(context);
        int icon = (int) (36 * density);
        addView(mIcon, new LayoutParams(icon, icon));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mContent = new TextView(context);
        mContent.setTextColor(Color.DKGRAY);
        mContent.setMaxLines(2);
        mContent.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(mTitle);
        texts.addView(mContent);
        addView(texts, new LayoutParams((int) (180 * density), LayoutParams.WRAP_CONTENT));
        mClose = new TextView(context);
        mClose.setText("\u00d7");
        mClose.setTextSize(20);
        mClose.setTextColor(Color.GRAY);
        mClose.setPadding(pad, 0, pad, 0);
        addView(mClose);
        setBackGround(mPosition);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        mClose.setOnClickListener(listener);
    }

    public void setAppIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }

    public void setMessageCome(String title) {
        mTitle.setText(title);
    }

    public void setMessageContent(String content) {
        mContent.setText(content);
    }

    public void setBackGround(PopArrowPosition position) {
        mPosition = position;
        // The side comes from the constant's name prefix, so any new constant must start with LEFT
        // or RIGHT.
        boolean left = position.name().startsWith("LEFT");
        int pad = mArrow + mArrow / 2;
        // The arrow side gets one and a half arrow widths of padding and the other sides get half:
        // at mArrow 16 that is 24 px against 8 px.
        setPadding(left ? pad : mArrow / 2, mArrow / 2, left ? mArrow / 2 : pad, mArrow / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean left = mPosition.name().startsWith("LEFT");
        float w = getWidth();
        float h = getHeight();
        // The body leaves an mArrow-wide strip on the arrow side for the triangle.
        RectF body = new RectF(left ? mArrow : 0, 0, left ? w : w - mArrow, h);
        float y;
        switch (mPosition) {
            case LEFT_TOP:
            case RIGHT_TOP:
                // Placing y at 2 * mArrow keeps the triangle, which reaches mArrow above and below
                // y, clear of the corner rounding. With mArrow 16, TOP spans 16 to 48.
                y = 2 * mArrow;
                break;
            case LEFT_BOTTOM:
            case RIGHT_BOTTOM:
                y = h - 2 * mArrow;
                break;
            default:
                y = h / 2;
                break;
        }
        mPath.reset();
        mPath.addRoundRect(body, mArrow, mArrow, Path.Direction.CW);
        float edge = left ? mArrow : w - mArrow;
        mPath.moveTo(edge, y - mArrow);
        // The tip touches the view's outer edge: x 0 on the left, or w on the right.
        mPath.lineTo(left ? 0 : w, y);
        mPath.lineTo(edge, y + mArrow);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // The shape is painted in onDraw, and the children are drawn afterwards on top of it.
        super.onDraw(canvas);
    }
}
