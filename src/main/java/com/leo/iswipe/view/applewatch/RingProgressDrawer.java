/*
 * Draws a progress ring around a target view as an OverlayDrawer. The finished part is drawn in
 * the color set by setColor and the rest in switch_ring_color. setProgress and setColor only store
 * values, and drawOverlay reads them on every draw.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.leo.iswipe.R;

public final class RingProgressDrawer implements OverlayDrawer
{
	private Context context;
	private float progress;
	private int radius;
	private int strokeWidth;
	private int color;

	private Paint paint;

	public RingProgressDrawer(Context context, int radius, int strokeWidth)
	{
		this.context = context;
		this.radius = radius;
		this.strokeWidth = strokeWidth;
	}

	public float getProgress()
	{
		return this.progress;
	}

	public void setProgress(float progress)
	{
		this.progress = progress;
	}

	public void setColor(int color)
	{
		// Takes a color resource id, which drawOverlay resolves through getResources().getColor.
		this.color = color;
	}

	@Override
	public void drawOverlay(Canvas canvas, View targetView)
	{
		int w = targetView.getMeasuredWidth() / 2;
		int l = targetView.getLeft();
		int t = targetView.getTop();

		int originX = l + w;
		// Both center coordinates use half the measured width, so the target is treated as square.
		int originY = t + w;

		// The stroke straddles the path, so adding half the stroke keeps its inner edge at radius.
		// For example, radius 40 and stroke 6 give 43, with integer division.
		int mRadius = this.radius + this.strokeWidth / 2;

		if (this.paint == null) {
			Paint mPaint = new Paint();
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(this.strokeWidth);
			mPaint.setAntiAlias(true);
			this.paint = mPaint;
		}

		RectF rect = new RectF(originX - mRadius, originY - mRadius, originX + mRadius, originY + mRadius);

		// 270 degrees is the top of the circle, and angles grow clockwise. Progress 0.25 sweeps 90
		// degrees: the track runs from 0 degrees for 270, and the colored arc runs from 270 for
		// 90.
		float startAngle = 270.0F;

		float sweep = this.progress * 360.0F;

		// Zero or negative progress draws nothing, not even the track.
		if (this.progress > 0.0F) {
			paint.setColor(context.getResources().getColor(R.color.switch_ring_color));

			canvas.drawArc(rect, startAngle + sweep, 360.0F - sweep, false, this.paint);

			this.paint.setColor(context.getResources().getColor(this.color));

			canvas.drawArc(rect, startAngle, sweep, false, this.paint);
		}
	}
}
