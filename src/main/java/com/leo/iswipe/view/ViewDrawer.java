/*
 * Base class for objects that paint into a host view's canvas within bounds they are given.
 * setBounds stores the rectangle and then calls onBoundsChanged, so a subclass can recompute its
 * geometry. Width and height come from those bounds, and the running flag lets subclasses stop
 * drawing after stop().
 */
package com.leo.iswipe.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public abstract class ViewDrawer
{

	protected View view;

	protected boolean running = true;
	
	private Rect bounds = new Rect();
	
	public ViewDrawer(View view)
	{
		this.view = view;
	}
	
	protected abstract void draw(Canvas canvas);
	
	protected final void stop()
	{
		running = false;
	}
	
	public final void setBounds(int left,int top,int right,int bottom)
	{
		bounds.set(left,top,right,bottom);
		onBoundsChanged();
	}

	/**
	 * Empty by default; it runs after every setBounds call, once the new bounds are already
	 * stored.
	 */
	protected void onBoundsChanged()
	{
		
	}
	
	public final int getWidth()
	{
		return bounds.width();
	}
	
	public final int getHeight()
	{
		return bounds.height();
	}
}
