/*
 * ViewGroup that makes each child full size. A child with gravity 0 is content; a child whose
 * resolved gravity has the BOTTOM bit is a drawer, which rests collapsed with only
 * minVisibleHeight showing and slides up to open. Per-child state is kept in LayoutParams:
 * gravity, minVisibleHeight, and slideOffset from 0 (collapsed) to 1 (open). Touch events go to a
 * ViewDragHelper driven by PanelDragCallback. A short tap toggles a drawer, and openView,
 * closeView and the back key animate it through smoothSlideTo, while computeScroll keeps the
 * settle going. IMPL applies window insets and a status-bar background on API 21 and up.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.leo.iswipe.R;
import com.leo.iswipe.StyleableAttrs;
import com.leo.iswipe.util.Logger;

public class SlidingUpPanelLayout extends ViewGroup implements
		ChildInsetsReceiver {
	private static final String TAG = "SlidingUpPanelLayout";
	private ViewDragHelper dragHelper;
	/**
	 * Positional indices read by LayoutParams(Context, AttributeSet): index 0 gives gravity and
	 * index 1 gives minVisibleHeight.
	 */
	static final int[] LAYOUT_ATTRS = new int[] {
			android.R.attr.layout_gravity, R.attr.minVisibleHeight };
	private PanelDragCallback mCallback;
	/**
	 * Topmost child found under the most recent down event, or null.
	 */
	private View mTouchView;
	/**
	 * Set once in the static block; all insets work goes through it.
	 */
	static CompatApi IMPL;
	/**
	 * Down position, used to compute drag deltas during moves in onInterceptTouchEvent.
	 */
	private float mInitialMotionX;
	private float mInitialMotionY;
	/**
	 * When false, onTouchEvent returns false for every event; it is reset to true on each attach
	 * to a window.
	 */
	private boolean isCanTouch = true;
	public PanelOpenListener mDoingListener;
	/**
	 * Last insets given to setChildInsets; while this is null, onMeasure applies no insets.
	 */
	private Object mLastInsets;
	private Drawable mStatusBarBackground;
	private boolean mDrawStatusBarBackground;
	/**
	 * Highest slideOffset among all children, recomputed on each computeScroll.
	 */
	private float mScrimOpacity;
	PanelListener mListener;
	/**
	 * Set after the first full layout pass. Together with isOpen it makes onLayout skip
	 * positioning, so later passes do not move an open drawer back to the collapsed position that
	 * onLayout assigns.
	 */
	private boolean mIsOnLayout = false;
	 /**
	  * Package-visible; resetStatus clears it.
	  */
	 boolean isOpen = false;
	/**
	 * Set by openView and setIsRunning, and read through isRunOping.
	 */
	boolean isRunOpening = false;
	static {
		// WindowInsets exists only from API 21, so older platforms get the implementation that
		// does nothing.
		if (Build.VERSION.SDK_INT >= 21)
			IMPL = new CompatApiImpl();
		else
			IMPL = new LegacyInsetsImpl();
	}

	public SlidingUpPanelLayout(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		context.obtainStyledAttributes(StyleableAttrs.swipeAttrsB);
		// The callback and the helper each need the other, so the callback is built first and
		// receives the helper afterwards.
		this.mCallback = new PanelDragCallback(this);
		this.dragHelper = ViewDragHelper.create(this,
				this.mCallback);
		this.mCallback.setDragHelper(this.dragHelper);
		// Makes the layout focusable in touch mode so that it can get key events such as back.
		setFocusableInTouchMode(true);
		// Insets and the status-bar drawable are set up only when the layout fits system windows;
		// otherwise mStatusBarBackground stays null and onDraw paints nothing.
		if (ViewCompat.getFitsSystemWindows(this)) {
			IMPL.attachView(this);
			this.mStatusBarBackground = IMPL.getDrawable(context);
		}
	}

	/**
	 * Records the offset on the drawer's LayoutParams only; the view itself is not moved.
	 */
	void setDrawerViewOffset(View drawerView, float slideOffset) {
		LayoutParams lp = (LayoutParams) drawerView
				.getLayoutParams();
		if (slideOffset == lp.slideOffset)
			return;
		lp.slideOffset = slideOffset;
	}

	float getDrawerViewOffset(View drawerView) {
		return ((LayoutParams) drawerView.getLayoutParams()).slideOffset;
	}

	/**
	 * Returns the first drawer whose slideOffset is above 0, or null. isDrawerOpen cannot throw
	 * here, because only drawers reach it.
	 */
	private View findOpenDrawer() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if ((isDrawerView(child))
					&& (isDrawerOpen(child))) {
				return child;
			}
		}
		return null;
	}

	public void resetStatus() {
		isOpen = false;
	}

	// Returns the first drawer child, whether it is open or not.
	private View leoFindOpenDrawer() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if ((isDrawerView(child)))
				return child;
		}
		return null;
	}

	public void setSlidingUpPanelListener(PanelListener mListener) {
		this.mListener = mListener;
	}

	public void setDoingListener(PanelOpenListener mDoingListener) {
		this.mDoingListener = mDoingListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Every attach turns touch back on, undoing any setCanTouch(false) made earlier.
		isCanTouch = true;
	}

	/**
	 * Runs as part of drawing. It recomputes mScrimOpacity, then advances the helper's settle and
	 * posts another frame until the settle finishes, which is what animates smoothSlideTo.
	 */
	@Override
	public void computeScroll() {
		int childCount = getChildCount();
		float scrimOpacity = 0.0F;
		for (int i = 0; i < childCount; i++) {
			float interpoldedTime = ((LayoutParams) getChildAt(
					i).getLayoutParams()).slideOffset;
			scrimOpacity = Math.max(scrimOpacity, interpoldedTime);
		}
		this.mScrimOpacity = scrimOpacity;
		if (this.dragHelper.continueSettling(true))
			ViewCompat.postInvalidateOnAnimation(this);
	}

	/**
	 * Checks whether v, or a descendant under (x, y) in v's coordinates, can scroll against dx/dy.
	 * Children are tested from last to first, so the topmost child comes first. At each level the
	 * point is shifted by the parent's scroll and the child's left and top. When checkV is false,
	 * v itself is not tested.
	 */
	protected boolean canScroll(View v, boolean checkV, int dx, int dy, int x,
			int y) {
		if ((v instanceof ViewGroup)) {
			ViewGroup group = (ViewGroup) v;
			int scrollX = v.getScrollX();
			int scrollY = v.getScrollY();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if ((x + scrollX >= child.getLeft())
						&& (x + scrollX < child.getRight())
						&& (y + scrollY >= child.getTop())
						&& (y + scrollY < child.getBottom())
						&& (canScroll(child, true, dx, dy, x + scrollX
								- child.getLeft(), y + scrollY - child.getTop())))
					return true;
			}
		}
		// The signs are flipped: a finger moving down, which gives a positive dy, needs content
		// that can scroll toward its top.
		return (checkV)
				&& ((ViewCompat.canScrollHorizontally(v, -dx)) || (ViewCompat
						.canScrollVertically(v, -dy)));
	}

	/**
	 * Takes over the gesture in two cases: a down on a drawer that is not fully open, or a move
	 * that passes the checks in the ACTION_MOVE branch.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		float x;
		float y;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			x = ev.getX();
			y = ev.getY();
			this.mInitialMotionX = x;
			this.mInitialMotionY = y;
			this.mTouchView = this.dragHelper.findTopChildUnder((int) x,
					(int) y);
			// No child is under the finger, so the event is left to the children.
			if (this.mTouchView == null)
				return false;
			// A fully open drawer is not taken over on down, so its contents still get the gesture
			// unless the move branch claims it later.
			if (((LayoutParams) this.mTouchView
					.getLayoutParams()).slideOffset >= 1.0F)
				break;
			// A down on content is not intercepted.
			if ((this.mTouchView == null) || (!isDrawerView(this.mTouchView)))
				break;
			return true;
		case MotionEvent.ACTION_MOVE:
			x = ev.getX();
			y = ev.getY();
			// Moves whose y is 5 pixels or less are never intercepted.
			if (y <= 5.0F)
				return false;
			float adx = x - this.mInitialMotionX;
			float ady = y - this.mInitialMotionY;
			// For example, a down at (100, 200) followed by a move to (103, 240) gives adx 3 and
			// ady 40, so the gesture is taken if no child under the finger can scroll that way. A
			// purely vertical move (adx 0) or an upward move is never taken.
			if ((adx != 0.0F) && (ady > 0.0F)
					&& (!canScroll(this.mTouchView, true, (int) adx, (int) ady,
							(int) x, (int) y))) {
				// The event is rewritten as ACTION_DOWN before it goes to the helper, so the drag
				// begins at this point.
				ev.setAction(MotionEvent.ACTION_DOWN);
				this.dragHelper.processTouchEvent(ev);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Forgets the touched view so the next gesture starts with none.
			this.mTouchView = null;
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Every event goes to the drag helper first, and exceptions from it are printed and swallowed.
	 * The switch then detects taps: moveY holds the down y, and on up or cancel it becomes the
	 * total vertical travel.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isCanTouch) {
			int action = event.getActionMasked();

			try {
				this.dragHelper.processTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
			float x = 0;
			float y = 0;

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				moveY = event.getY();
				x = event.getX();
				y = event.getY();
				this.mTouchView = this.dragHelper.findTopChildUnder((int) x,
						(int) y);
				if (this.mTouchView == null)
					return false;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// For example, a down at y 300 and an up at y 303 give moveY 3, which is within
				// the 5-pixel tap limit.
				moveY = event.getY() - moveY;
				x = event.getX();
				y = event.getY();
				// The child is looked up again at the up position, so the tap acts on whatever
				// child is under the finger at that moment.
				this.mTouchView = this.dragHelper.findTopChildUnder((int) x,
						(int) y);
				if (this.mTouchView != null) {
					float offset = ((LayoutParams) this.mTouchView
							.getLayoutParams()).slideOffset;
					// A tap on a drawer opens it when its offset is exactly 0 and closes it when
					// its offset is exactly 1; any offset in between toggles nothing here.
					if (Math.abs(moveY) <= 5f && isDrawerView(this.mTouchView)) {
						if (offset == 0f) {
							openView();
						} else if (offset == 1f) {
							closeView();
						}
					}
				} else {
					return false;

				}
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			// ACTION_OUTSIDE is reported as not handled, while actions not listed in the switch
			// are consumed.
			case MotionEvent.ACTION_OUTSIDE:
				return false;
			default:
				return true;
			}
			return true;
		}
		// While touch is disabled, every event is reported as not handled.
		return false;
	}

	/**
	 * Y of the last down event; on up or cancel it becomes the vertical distance moved since that
	 * down.
	 */
	private float moveY;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Logger.logDebug("ddmssa", "onLayout");
		// Once the first pass has run and isOpen is set, this pass leaves every child where it is.
		if ((mIsOnLayout) && (isOpen))
			;
		else {
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE)
					continue;
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				// Content is placed at its margins with its measured size.
				if (isContentView(child)) {
					child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin
							+ child.getMeasuredWidth(), lp.topMargin
							+ child.getMeasuredHeight());
				} else {
					// Drawers are placed collapsed, with only minVisibleHeight left in view.
					int childWidth = child.getMeasuredWidth();
					int childHeight = child.getMeasuredHeight();
					// A drawer is placed with top = height - minVisibleHeight. For example, a
					// drawer 800 pixels tall with minVisibleHeight 120 gets top 680, so its upper
					// 120 pixels show at the bottom. The numerator is then (800 - 680 - 120) = 0,
					// so the offset becomes 0.
					int newTop = childHeight - lp.minVisibleHeight;
					float newOffset = (float) (childHeight - newTop - lp.minVisibleHeight)
							/ (childHeight - lp.minVisibleHeight);
					boolean changeOffset = newOffset != lp.slideOffset;
					// The bottom is the layout height minus the bottom margin plus newTop, so the
					// rest of the drawer lies below the layout's bottom edge.
					child.layout(lp.leftMargin, newTop, childWidth
							+ lp.leftMargin, b - t
							- lp.bottomMargin + newTop);
					if (changeOffset)
						setDrawerViewOffset(child, newOffset);
				}
			}
			this.mIsOnLayout = true;
		}
	}

	/**
	 * Gravity 0 is the LayoutParams default, so children given no gravity are content.
	 */
	boolean isContentView(View child) {
		return ((LayoutParams) child.getLayoutParams()).gravity == 0;
	}

	/**
	 * Takes the full size it is offered; in the editor, a dimension with mode 0 falls back to 300
	 * pixels. Each child that is not skipped is measured EXACTLY to that size minus its margins.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

		if ((widthMode != MeasureSpec.EXACTLY)
				|| (heightMode != MeasureSpec.EXACTLY)) {
			if (isInEditMode()) {
				if (widthMode == MeasureSpec.AT_MOST)
					;
				else if (widthMode == 0) {
					widthSize = 300;
				}
				if (heightMode == MeasureSpec.AT_MOST)
					;
				else if (heightMode == 0) {
					heightSize = 300;
				}
			}
		}

		setMeasuredDimension(widthSize, heightSize);

		boolean hasInsets = (this.mLastInsets != null)
				&& (ViewCompat.getFitsSystemWindows(this));
		int layoutDirection = ViewCompat.getLayoutDirection(this);

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == 8)
				continue;
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			// Children that fit system windows get the insets dispatched to them; the others have
			// the insets written into their margins. This must happen before the specs below,
			// which subtract those margins.
			if (hasInsets) {
				int cgrav = GravityCompat.getAbsoluteGravity(lp.gravity, layoutDirection);
				if (ViewCompat.getFitsSystemWindows(child))
					IMPL.bindView(child, this.mLastInsets, cgrav);
				else
					IMPL.bindLayoutParams(lp, this.mLastInsets, cgrav);
			}

			// For example, a 1080x1920 layout with a top margin of 72 and a bottom margin of 0
			// gives a child exactly 1080x1848.
			int childWidthSpec = View.MeasureSpec
					.makeMeasureSpec(widthSize - lp.leftMargin - lp.rightMargin,
							MeasureSpec.EXACTLY);
			int childHeightSpec = View.MeasureSpec.makeMeasureSpec(heightSize
					- lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
			child.measure(childWidthSpec, childHeightSpec);
		}
	}

	public boolean isCanTouch() {
		return this.isCanTouch;
	}

	/**
	 * True only when every bit of checkFor is set in the drawer's resolved gravity.
	 */
	boolean checkDrawerViewAbsoluteGravity(View drawerView,
			int checkFor) {
		int absGravity = getDrawerViewAbsoluteGravity(drawerView);
		return (absGravity & checkFor) == checkFor;
	}

	/**
	 * Resolves gravity with the child's own layout direction, whereas getDrawerViewAbsoluteGravity
	 * uses this layout's direction.
	 */
	boolean isDrawerView(View child) {
		int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
		int absGravity = GravityCompat.getAbsoluteGravity(gravity,
				ViewCompat.getLayoutDirection(child));
		// Any child whose resolved gravity has the BOTTOM bit is a drawer.
		return (absGravity & Gravity.BOTTOM) != 0;
	}

	int getDrawerViewAbsoluteGravity(View drawerView) {
		int gravity = ((LayoutParams) drawerView.getLayoutParams()).gravity;
		return GravityCompat.getAbsoluteGravity(gravity,
				ViewCompat.getLayoutDirection(this));
	}

	/**
	 * Params of any other class fail this check and are converted by generateLayoutParams; every
	 * cast to LayoutParams in this class depends on that.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return (p instanceof LayoutParams)
				&& (super.checkLayoutParams(p));
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	/**
	 * Chooses the most specific copy so that margins survive. Only a LayoutParams source keeps its
	 * gravity, and no source keeps minVisibleHeight or slideOffset.
	 */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return (p instanceof LayoutParams) ? new LayoutParams(
				(LayoutParams) p) : (p instanceof ViewGroup.MarginLayoutParams) ? new LayoutParams(
				(ViewGroup.MarginLayoutParams) p) : new LayoutParams(p);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * Any slideOffset above 0 counts as open, so a partly dragged drawer is open; a view that is
	 * not a drawer causes a throw.
	 */
	public boolean isDrawerOpen(View drawer) {
		if (!isDrawerView(drawer)) {
			throw new IllegalArgumentException("View " + drawer
					+ " is not a drawer");
		}
		return ((LayoutParams) drawer.getLayoutParams()).slideOffset > 0.0F;
	}

	/**
	 * Slides the first open drawer to offset 0; does nothing when no drawer is open.
	 */
	public void closeView() {
		Logger.logDebug("killsa", "closeView");
		View drawerView = null;

		drawerView = findOpenDrawer();
		if (drawerView != null)
			smoothSlideTo(drawerView, 0.0F);
	}

	public void setCanTouch(boolean isCanTouch) {
		this.isCanTouch = isCanTouch;
	}

	/**
	 * Paints the status-bar drawable across the full width, to the height of the top inset. With
	 * no insets, or with the legacy implementation, the inset is 0 and nothing is painted.
	 */
	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		if ((this.mDrawStatusBarBackground) && (this.mStatusBarBackground != null)) {
			int inset = IMPL.getIntValue(this.mLastInsets);
			if (inset > 0) {
				this.mStatusBarBackground.setBounds(0, 0, getWidth(), inset);
				this.mStatusBarBackground.draw(c);
			}
		}
	}

	/**
	 * setWillNotDraw keeps onDraw running only when the flag or a background needs it.
	 * requestLayout makes onMeasure apply the new insets.
	 */
	@Override
	public void setChildInsets(Object insets, boolean draw) {
		this.mLastInsets = insets;
		this.mDrawStatusBarBackground = draw;
		setWillNotDraw((!draw) && (getBackground() == null));
		requestLayout();
	}

	/**
	 * Converts an offset to a top: top = (height - minVisibleHeight) * (1 - offset) + paddingTop.
	 * For example, height 800, minVisibleHeight 120 and no padding give 680 at offset 0 and 0 at
	 * offset 1. Returns true and starts the frame loop when the helper has distance to cover.
	 */
	public boolean smoothSlideTo(View panel, float slideOffset) {
		int panelTop = (int) ((panel.getHeight() - ((LayoutParams) panel
						.getLayoutParams()).minVisibleHeight)
						* (1.0F - slideOffset) + getPaddingTop());
		if (this.dragHelper.smoothSlideViewTo(panel, panel.getLeft(),
				panelTop)) {
			ViewCompat.postInvalidateOnAnimation(this);
			return true;
		}
		return false;
	}

	// Ignored, so children cannot stop this layout from intercepting touches.
	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

	/**
	 * Back is claimed on key down only while a drawer is open, and startTracking lets the matching
	 * key up arrive in onKeyUp.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("SlidingUpPanelLayout", "find");

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			View drawerView = findOpenDrawer();
			if (drawerView != null) {
				event.startTracking();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes the open drawer on key up; the event is consumed only when a drawer was
		// open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			View drawerView = findOpenDrawer();
			if (drawerView != null)
				smoothSlideTo(drawerView, 0.0F);
			return drawerView != null;
		}

		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Marks opening as running and notifies mDoingListener before any movement, then slides the
	 * first drawer, whether open or not, to offset 1.
	 */
	public void openView() {
		this.isRunOpening = true;
		if (this.mDoingListener != null) {
			this.mDoingListener.onOpened();
		}
		View drawerView = null;

		drawerView = leoFindOpenDrawer();
		if (drawerView != null)
			smoothSlideTo(drawerView, 1.0F);
	}

	public void setIsRunning(boolean isRun) {
		this.isRunOpening = isRun;
	}

	public boolean isRunOping() {
		return this.isRunOpening;
	}

	/**
	 * The default constructor fills the parent with gravity 0, so children added without params
	 * from XML are content.
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public LayoutParams() {
			super(MATCH_PARENT, MATCH_PARENT);
		}

		/**
		 * Pixels of a drawer that stay visible when it is collapsed.
		 */
		int minVisibleHeight;
		public int gravity = 0;
		/**
		 * Runs from 0 (collapsed) to 1 (open); touch handling, open checks, smoothSlideTo targets
		 * and computeScroll all read it.
		 */
		float slideOffset;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray a = context.obtainStyledAttributes(attrs,
					LAYOUT_ATTRS);
			// When the attributes are missing, gravity and minVisibleHeight both default to 0,
			// which makes the child content.
			this.gravity = a.getInt(0, 0);
			this.minVisibleHeight = a.getDimensionPixelOffset(1, 0);
			a.recycle();
		}

		/**
		 * Copies the margins and gravity only; minVisibleHeight and slideOffset start at 0.
		 */
		public LayoutParams(
				LayoutParams source) {
			super(source);
			this.gravity = source.gravity;
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(
				ViewGroup.MarginLayoutParams source) {
			super(source);
		}
	}
}
