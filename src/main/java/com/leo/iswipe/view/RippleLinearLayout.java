/*
 * Draws a circular ripple clipped to whichever clickable child is under a touch. On ACTION_DOWN
 * the touched child is found by screen bounds, the ripple's centre, step and maximum radius are
 * set, and a redraw is scheduled. Each dispatchDraw then grows the radius, draws the circle and
 * schedules the next frame 20 ms later until the radius passes the farthest corner of the child.
 * An ACTION_UP that arrives mid-ripple is held in DispatchUpTouchRunnable and posted when the
 * ripple ends. onLayout caches this layout's screen position so child screen positions can be
 * turned into local ones.
 */
package com.leo.iswipe.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.leo.iswipe.R;
import com.leo.iswipe.util.Logger;

import java.util.ArrayList;

public class RippleLinearLayout extends LinearLayout {

	private float mCenterX;
	private float mCenterY;

	private Paint mPaint;

	private int mTargetWidth;
	private int mTargetHeight;
	private int mMinBetweenWidthAndHeight;
	private int mMaxRadius;

	/**
	 * Added to the radius per frame: one eighth of the child's shorter side.
	 */
	private int mRevealRadiusGap;
	private boolean mShouldDoAnimation;

	/**
	 * This layout's screen position, refreshed in onLayout and subtracted from child screen
	 * positions to get local coordinates.
	 */
	private int[] mLocationInScreen;

	/**
	 * Delay in ms between ripple frames.
	 */
	private int INVALIDATE_DURATION = 20;
	private int mRevealRadius = 0;
	
	View mTargetView;
	private static final String TAG = "RevealLayout";
	
	private DispatchUpTouchRunnable mDispatchUpTouchEventRunnable;
	
	public RippleLinearLayout(Context context) {
		super(context);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLocationInScreen = new int[2];
		mDispatchUpTouchEventRunnable = new DispatchUpTouchRunnable(this);
		init();
	}

	public RippleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLocationInScreen = new int[2];
		mDispatchUpTouchEventRunnable = new DispatchUpTouchRunnable(this);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public RippleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mLocationInScreen = new int[2];
		mDispatchUpTouchEventRunnable = new DispatchUpTouchRunnable(this);
		init();
	}

	/**
	 * Each pass grows the radius one step and draws the circle clipped to the target's bounds,
	 * slowly up to half the shorter side and four times faster past it. For a 200 x 80 child the
	 * step is 10: radii 10, 20, 30, 40, 50, then 90, 130, 170, 210.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing is drawn without a target, an active ripple and a positive width.
		if (mTargetView == null || !mShouldDoAnimation || mTargetWidth <= 0) {
			Logger.logDebug(TAG, "dispatchDraw\u3000\u3000\u62e6\u622a");
			return;
		}

		if (mRevealRadius > (mMinBetweenWidthAndHeight / 2)) {
			mRevealRadius += mRevealRadiusGap * 4;
		} else {
			mRevealRadius += mRevealRadiusGap;
		}

		int[] location = new int[2];
		mTargetView.getLocationOnScreen(location);

		int l = location[0] - mLocationInScreen[0], t = location[1] - mLocationInScreen[1];
		int r = l + mTargetView.getMeasuredWidth(), b = t + mTargetView.getMeasuredHeight();

		canvas.save();
		canvas.clipRect(l, t, r, b);
		canvas.drawCircle(mCenterX, mCenterY, mRevealRadius, mPaint);
		canvas.restore();
		
		// Frames continue while the radius has not passed the farthest corner. The last frame
		// clears mShouldDoAnimation, so the redraw it schedules skips the circle and wipes the
		// ripple, and only then is a held ACTION_UP posted.
		if (mRevealRadius <= mMaxRadius){
			postInvalidateDelayed(INVALIDATE_DURATION, l, t, r, b);
		}else{
			mShouldDoAnimation = false;
			postInvalidateDelayed(INVALIDATE_DURATION, l, t, r, b);
			if(mDispatchUpTouchEventRunnable.event != null){
				post(mDispatchUpTouchEventRunnable);
			}
			Logger.logDebug(TAG, "\u753b\u5b8c\u5566");
		}
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Raw screen coordinates are used for hit-testing, while the ripple centre uses the
		// layout-relative ones from the event.
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logger.logDebug("RevealLayout", "ACTION_DOWN");
			mTargetView = getTargetView(this, x, y);
			if (mTargetView != null) {
				initParametersForChild(ev, mTargetView);
				postInvalidateDelayed(INVALIDATE_DURATION);
			}else{
				Logger.logDebug("RevealLayout", "mTargetView == null");
			}
			break;
		case MotionEvent.ACTION_UP:
			Logger.logDebug("RevealLayout", "ACTION_UP");
			// With a target and a running ripple, ACTION_UP is consumed and kept, and children only
			// get it after the ripple ends.
			if (mTargetView != null && mShouldDoAnimation) {
				postInvalidateDelayed(INVALIDATE_DURATION);
				mDispatchUpTouchEventRunnable.event = ev;
				return true;
			}
			break;
		
		case MotionEvent.ACTION_CANCEL:
			Logger.logDebug("RevealLayout", "ACTION_CANCEL");
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns the first touchable view under the point, in the order getTouchables lists them, or
	 * null.
	 */
	public View getTargetView(View root, int x, int y) {
		ArrayList<View> touchables = root.getTouchables();
		for (View child : touchables) {
			if (isTouchPointInView(child, x, y)) {
				return (child);
			}
		}
		return null;
	}

	public void init() {
		// Clears the ViewGroup default of skipping its own drawing.
		setWillNotDraw(false);
		mPaint.setColor(getResources().getColor(R.color.reveal_color));
	}

	/**
	 * Starts a fresh ripple: radius back to 0, and mMaxRadius as the distance from the touch to
	 * the child's farthest corner. Example: a 200 x 80 child at local (0, 0) touched at (30, 20)
	 * reaches max(30, 170) = 170 across and max(20, 60) = 60 down, so sqrt(28900 + 3600) gives
	 * 180.
	 */
	public void initParametersForChild(MotionEvent ev, View child) {
		mCenterX = ev.getX();
		mCenterY = ev.getY();

		mTargetWidth = child.getMeasuredWidth();
		mTargetHeight = child.getMeasuredHeight();
		mMinBetweenWidthAndHeight = Math.min(mTargetWidth, mTargetHeight);

		mRevealRadius = 0;
		mRevealRadiusGap = mMinBetweenWidthAndHeight / 8;
		mShouldDoAnimation = true;

		int left = 0, right = 0, top = 0, bottom = 0;

		int[] location = new int[2];
		child.getLocationOnScreen(location);

		left = location[0] - mLocationInScreen[0];
		// right and bottom first hold the touch offset inside the child; left and top are then
		// overwritten with the larger distance to either edge.
		right = (int) mCenterX - left;
		left = (int) (Math.max(right, mTargetWidth - right));

		top = location[1] - mLocationInScreen[1];
		bottom = (int) mCenterY - top;
		top = (int) (Math.max(bottom, mTargetHeight - bottom));

		mMaxRadius = (int) Math.ceil((int) Math.sqrt(Math.pow(left, 2) + Math.pow(top, 2)));
	}

	/**
	 * A view counts only when it is clickable and enabled; its bounds come from its screen
	 * position and measured size and include the edges.
	 */
	public boolean isTouchPointInView(View child, int x, int y) {
		int[] location = new int[2];
		child.getLocationOnScreen(location);
		
		boolean isInView = true;
		int top = location[1];
		int bottom = top + child.getMeasuredHeight();
		int left = location[0];
		int right = left + child.getMeasuredWidth();
		if (child.isClickable()) {
			Log.d(TAG, "clickable");
		}
		if (!child.isClickable() || !child.isEnabled() || y < top || y > bottom || x < left || x > right){
			isInView = false;
		}
		return isInView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The screen position can change with each layout, so it is read again here.
		getLocationOnScreen(mLocationInScreen);
	}
}
