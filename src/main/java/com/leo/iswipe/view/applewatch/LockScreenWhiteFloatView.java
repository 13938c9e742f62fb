/*
 * A floating lock-screen dot view that a WindowManager positions through layout params. It snaps
 * to the nearer screen edge and stores its snapped coordinate in app preferences.
 * setWhiteFloatParams must supply the params before touch handling is attached.
 * blackPointStatusTool reads those params, picks a corner or edge, sets mNowLockScreenType and can
 * animate x and y together through backToSlide. analysePos and onFinishInflate read the saved
 * coordinate back to choose a KeyPosition and which side's dot image to show. Touch, gesture,
 * animation-update and background-refresh work goes to helper listener classes that are given this
 * view.
 */
package com.leo.iswipe.view.applewatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.animator.AnimationUpdate;
import com.leo.iswipe.animator.AnimatorSet;
import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.util.DeviceUtils;
import com.leo.iswipe.view.keyscreen.KeyPosition;

public class LockScreenWhiteFloatView extends RelativeLayout {
	
	/**
	 * Half of the device's long side; analysePos and setSelfDrawable use it to split left from
	 * right.
	 */
	final float halfWidth = DeviceUtils.getLongSide(getContext()) / 2;
	private final String TAG = "LockScreenWhiteFloatView";
	GestureDetector mGestureDetector;
	private int mWhiteDotHeight;
	
	public boolean mAddinWindowManager;
	/**
	 * Set by blackPointStatusTool to one of six LockScreenType values describing the corner or
	 * edge the dot snapped to.
	 */
	public int mNowLockScreenType;
	Point screenSize = DeviceUtils.getScreenSize(getContext());
	LockScreenTapListener mOnWhitePointListener;
    private float mSelfHeight;
    private float mSelfWidth;
    FloatWindowHelper mFloatWindowHelper;
    WindowManager.LayoutParams mWhiteFloatParams;
    boolean isMove = false;
    float screenWidth = 0;
    float screenHeight = 0;
    float stateBarHeight = 0;
    ImageView mWhiteDotView;
    WindowManager mWindowManager;
    /**
     * Height of the band at the top and bottom of the screen; a coordinate inside this band counts
     * as top or bottom rather than center.
     */
    private int animationViewHeight = DensityUtils.convertDimension(this.getContext(), (int) getResources().getDimension(R.dimen.lockscreen_layout_h));;


    public LockScreenWhiteFloatView(Context context) {
        super(context);
        initUI(context);
    }
    
    public LockScreenWhiteFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }
    


	/**
     * 分析位置
     */
    final KeyPosition analysePos() {
    	// Every branch below overwrites this default. Example with a half width of 960, a short
    	// side of 1080 and a band of 200: a saved (1000, 950) is on the right, is not under 200,
    	// and has 1080 - 950 = 130 < 200 left below it, so it becomes RIGHT_BOTTOM.
    	KeyPosition pos = KeyPosition.RIGHT_CENTER;
    	int[] location = AppPreferences.getInstance(getContext()).getLockScreenFloatCoordinate();
        int x = location[0];
        int y = location[1];
        if (x >= halfWidth) {
            // 右边
            if (y < animationViewHeight) {
            	pos =  KeyPosition.RIGHT_TOP;
            } else if (animationViewHeight > DeviceUtils.getShortSide(getContext()) - y) {
            	pos =  KeyPosition.RIGHT_BOTTOM;
            } else {
            	pos =  KeyPosition.RIGHT_CENTER;
            }
        } else {
            // 左边
            if (y < animationViewHeight) {
            	pos =  KeyPosition.LEFT_TOP;
            } else if (animationViewHeight > DeviceUtils.getShortSide(getContext()) - y) {
            	pos =  KeyPosition.LEFT_BOTTOM;
            } else {
            	pos =  KeyPosition.LEFT_CENTER;
            }
        }
        return pos;
    }

    private void backToSlide(float fromX, float fromY, int toX, int toY) {
    	
        /**
         * 使用AnimatorSet将动画集合在一起
         */
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animations run for 200 ms and start together; the starting floats are cut to ints.
        AnimationUpdate xUpdate = AnimationUpdate.ofInt(new int[]{(int) fromX, toX});
        xUpdate.setDuration(200);
        xUpdate.addUpdateListener(new LockScreenXUpdateListener(this));
        
        AnimationUpdate yUpdate = AnimationUpdate.ofInt(new int[]{(int) fromY, toY});
        yUpdate.setDuration(200);
        yUpdate.addUpdateListener(new LockScreenYUpdateListener(this));

        animatorSet.playTogether(xUpdate, yUpdate);
        animatorSet.start();
        // The target is saved when the animation starts, not when it ends, so the stored
        // coordinate is the snapped one even if the animation is cut short.
        AppPreferences.getInstance(getContext()).saveLockScreenFloatCoordinate(toX, toY);
    }

    /**
     * 黑色返回键吸附效果处理
     */
    final void blackPointStatusTool(boolean shouldAbsorb) {
        int currentX;
        int currentY;
        // An x exactly at the midpoint falls through to 0 and snaps left; only an x strictly past
        // the midpoint snaps right, clamped so the whole view stays on screen.
        if (!(mWhiteFloatParams.x < screenWidth / 2f)) {
            if (mWhiteFloatParams.x > screenWidth / 2f) {
                // 限制坐标
                currentX = (int) screenWidth - getWidth();
            } else
                currentX = 0;
        } else {
            currentX = 0;
        }
        // Inside the top band the dot snaps to y = 0.
        if (mWhiteFloatParams.y < animationViewHeight) {// 在顶部
            currentY = 0;
            // 如果当前位置在左侧
            if (currentX == 0) {
                mNowLockScreenType = LockScreenType.LEFT_TOP;
            } else {
                mNowLockScreenType = LockScreenType.RIGHT_TOP;
            }
        } else if (screenHeight - stateBarHeight - getHeight() - mWhiteFloatParams.y < animationViewHeight) {// 在底部
            currentY = (int) (screenHeight - stateBarHeight - getHeight());
            if (currentX == 0) {
                mNowLockScreenType = LockScreenType.LEFT_BOTTOM;
            } else {
                mNowLockScreenType = LockScreenType.RIGHT_BOTTOM;
            }
        } else {
            // Away from both bands the vertical position is kept and only x snaps.
            currentY = mWhiteFloatParams.y;
            if (currentX == 0) {
                mNowLockScreenType = LockScreenType.LEFT_CENTER;
            } else {
                mNowLockScreenType = LockScreenType.RIGHT_CENTER;
            }
        }
        // With shouldAbsorb false only mNowLockScreenType is updated; the dot doesn't move and
        // nothing is saved.
        if (shouldAbsorb) {
            backToSlide(mWhiteFloatParams.x, mWhiteFloatParams.y, currentX, currentY);
        }
    }

    
    private void initResource() {
    	// The null check means the window manager and float helper are fetched only once per view.
    	if(mWindowManager == null) {
    		mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    		mFloatWindowHelper = FloatWindowHelper.getInstance(getContext());
    	}
    }
    @SuppressLint("ResourceAsColor")
    private void initUI(Context context) {
        setFocusable(true);
        setClickable(true);
        initResource();
    }
    
    /**
     * Must run after onFinishInflate has found mWhiteDotView. Force selects the _o images and
     * otherwise the _c ones; an x exactly at halfWidth picks the left-side images.
     */
    final void setSelfDrawable(float currentX, boolean force) {
        if (currentX > halfWidth) {
            if (force) {
                mWhiteDotView.setImageResource(R.drawable.lock_white_float_point_o_r);
            } else {
                mWhiteDotView.setImageResource(R.drawable.lock_white_float_point_c_r);
            }
        } else {
            if (force) {
                mWhiteDotView.setImageResource(R.drawable.lock_white_float_point_o_l);
            } else {
                mWhiteDotView.setImageResource(R.drawable.lock_white_float_point_c_l);
            }
        }
    }
    
    /**
     * 白色返回键拖动以及点击的事件的处理
     */
    private void setWhiteFloatOnTouchEvent(Context context) {
        // The touch listener is attached only if initResource obtained the float helper.
        if (mFloatWindowHelper != null) {
            setOnTouchListener(new LockScreenTouchListener(this));
        }
    }
    
    public void changeBg() {
		// The refresh is posted to the main thread, so changeBg may be called from other threads.
		AsyncExecutor.runOnMainThread(new LockScreenDrawableRefresher(this));
    }
    
	/**
	 * 获取lockscreen view的宽度。
	 */
	public int getSelfWidth() {
		// Before the first measure pass this falls back to the width dimension; onMeasure later
		// overwrites the cached value with the measured width.
		if (mSelfWidth <= 0) {
			mSelfWidth = getContext().getResources().getDimensionPixelSize(R.dimen.quick_white_float_width);
		}
		return (int) mSelfWidth;
	}
	
    public Drawable getWhiteDotBackground() {
        return mWhiteDotView.getBackground();
    }
    
	/**
	 * 获取白点的高度。
	 */
	public int getWhiteDotHeight() {
		// Reads the same width dimension and caches it once it is non-zero.
		if (mWhiteDotHeight == 0) {
			mWhiteDotHeight = getContext().getResources().getDimensionPixelSize(R.dimen.quick_white_float_width);
		}
		return mWhiteDotHeight;
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mWhiteDotView = (ImageView) findViewById(R.id.white_dot_iv);
        // The first image comes from the saved x coordinate and always uses the non-forced
        // variant.
        setSelfDrawable(AppPreferences.getInstance(getContext()).getLockScreenFloatCoordinate()[0], false);
        mGestureDetector = new GestureDetector(getContext(), new LockScreenGestureListener(this));
    }
    

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so getSelfWidth can return the measured size.
        mSelfHeight = getMeasuredHeight();
        mSelfWidth = getMeasuredWidth();
    }
    
    public void setListener(LockScreenTapListener l) {
    	mOnWhitePointListener = l;
    }
    
    public void setWhiteDotBackground(int resid) {
        mWhiteDotView.setBackgroundResource(resid);
    }

    public void setWhiteDotBackground(Drawable d) {
        mWhiteDotView.setBackgroundDrawable(d);
    }
    
    /**
     * 白色返回键的wmParams
     */
    public void setWhiteFloatParams(WindowManager.LayoutParams whiteFloatParams) {
        // Keeps a reference to the params object that blackPointStatusTool reads; each call also
        // sets a fresh touch listener.
        this.mWhiteFloatParams = whiteFloatParams;
        setWhiteFloatOnTouchEvent(getContext());
    }


}
