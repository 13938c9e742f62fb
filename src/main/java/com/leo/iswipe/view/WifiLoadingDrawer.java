/*
 * Draws a loading arc that spins and grows, one frame per draw call while running. The arc is a
 * square of the given diameter centred in the drawer's bounds, recomputed in onBoundsChanged. Each
 * frame rotates the canvas by the current angle, draws an arc whose sweep depends on that angle,
 * then advances the angle by 4 degrees. The angle changes only when draw is called, so the host
 * view must keep calling draw to animate it.
 */
package com.leo.iswipe.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.leo.iswipe.R;

public final class WifiLoadingDrawer extends ViewDrawer
{

	private Paint paint;
	
	private Resources resources;
	
	private Rect arcBounds;
	
	private int angle;
	
	private int strokeWidth;
	
	private int diameter;
	
	WifiLoadingDrawer(View view)
	{
		super(view);
		resources = view.getResources();
		diameter = resources.getDimensionPixelSize(R.dimen.home_wifi_loading);
		arcBounds = new Rect();
		strokeWidth = resources.getDimensionPixelSize(R.dimen.home_wifi_loading_stroke);
		paint = new Paint();
		// 设置抗锯齿
		paint.setAntiAlias(true);
		paint.setColor(resources.getColor(R.color.wifi_loading_color));
		// 画空心
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	/**
	 * Updates only the field; the paint's stroke width changes on the next setDiameter call, which
	 * rebuilds the paint.
	 */
	public final void setStrokeWidth(int width)
	{
		strokeWidth = width;
	}
	
	@Override
	protected final void draw(Canvas canvas)
	{

		float cX = arcBounds.centerX();
		float cY = arcBounds.centerY();

		if(running)
		{
			canvas.rotate(angle,cX,cY);
			int sweep;
			// The sweep grows to 360 and then shrinks back: angle 90 gives 180, angle 180 gives
			// 360, angle 270 gives 180 and angle 360 gives 0.
			if (angle > 180)
			{
				sweep = 360 - (angle - 180) * 2;
			}
			else
			{
				sweep = 2 * angle;
			}
			RectF mRect = new RectF(arcBounds.left,arcBounds.top,arcBounds.right,arcBounds.bottom);
			canvas.drawArc(mRect, angle, sweep, false, paint);
			// 360 is still drawn; the next step reaches 364, which wraps to 0.
			angle = angle + 4;
			if(angle > 360)
			{
				angle = 0;
			}
		}
	}

	@Override
	protected final void onBoundsChanged()
	{
		super.onBoundsChanged();
		int width = getWidth();
		int height = getHeight();
		// Only the width limits the diameter, and the reduced value is kept for later bounds
		// changes. For example, width 100, height 80 and diameter 60 give an arc box from 20,10 to
		// 80,70.
		if(diameter > width)
		{
			diameter = width;
		}
		int l = (width - diameter) / 2;
		int t = (height - diameter) / 2;
		arcBounds.set(l,t,l + diameter,t + diameter);
	}

	public final void setColor(int color)
	{
		paint.setColor(color);
	}
	
	/**
	 * Replaces the paint with one using the resource colour and the current stroke width, so a
	 * colour set earlier through setColor is lost. The arc box changes only at the next setBounds.
	 */
	public final void setDiameter(int dia)
	{
		this.diameter = dia;
		paint = new Paint();
		// 设置抗锯齿
		paint.setAntiAlias(true);
		paint.setColor(resources.getColor(R.color.wifi_loading_color));
		// 画空心
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}
	
}
