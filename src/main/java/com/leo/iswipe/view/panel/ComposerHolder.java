/*
 * A RelativeLayout that hosts the lock-screen animation view. On attach, it positions a
 * MiddleLockScreenAnimation vertically from the saved float coordinate. A click on the holder
 * sends a synthetic touch-down to that view and schedules an AutomaticallyFinishTask 500 ms later.
 * The view reference is dropped on detach, so later clicks do nothing.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.AsyncExecutor;
import com.leo.iswipe.R;
import com.leo.iswipe.util.DensityUtils;
import com.leo.iswipe.view.keyscreen.LockScreenAnimation;
import com.leo.iswipe.view.keyscreen.MiddleLockScreenAnimation;

public class ComposerHolder extends RelativeLayout implements View.OnClickListener {

    public boolean mAddInWindowManage = false;
    private LockScreenAnimation mLockScreenLayout;

    public ComposerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposerHolder(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        // Only the y value, index 1, of the saved coordinate is used.
        int lockScreenFloatCoordinate = AppPreferences.getInstance(getContext()).getLockScreenFloatCoordinate()[1];

        mLockScreenLayout = (LockScreenAnimation) findViewById(R.id.cornerL_lock_screen);

        if (mLockScreenLayout instanceof MiddleLockScreenAnimation) {

            LayoutParams lp = (LayoutParams) mLockScreenLayout.getLayoutParams();

            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(R.dimen.lockscreen_layout_w, R.dimen.lockscreen_layout_h);
            }
            // Top margin is the saved y, minus half the offset dimension, minus a third of the
            // float point drawable's intrinsic height, both converted with pxToDp.
            lp.topMargin = lockScreenFloatCoordinate
                    - DensityUtils.pxToDp(getContext(), (int) getResources().getDimension(
                    R.dimen.lockscreen_layout_offset))
                    / 2
                    - DensityUtils.pxToDp(
                    getContext(),
                    getResources().getDrawable(
                            R.drawable.lock_white_float_point_c_l).getIntrinsicHeight()) / 3;

            mLockScreenLayout.setLayoutParams(lp);
        }

        // The holder listens for its own clicks; the listener is set again on each attach.
        this.setOnClickListener(this);


        super.onAttachedToWindow();
    }

    public void onClick(View v) {
        if (mLockScreenLayout != null) {
            // A synthetic ACTION_DOWN at (5, 5) with no meta state, delivered straight to the lock
            // view's dispatchTouchEvent.
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, 5, 5, 0);
            mLockScreenLayout.dispatchTouchEvent(event);
            AsyncExecutor.executeDelayed(new AutomaticallyFinishTask(this), 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared after super, so onClick stops dispatching once the holder is detached.
        mLockScreenLayout = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
