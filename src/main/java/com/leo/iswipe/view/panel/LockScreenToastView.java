/*
 * Self-removing hint view for the lock screen: once attached, it asks FloatWindowHelper to remove
 * it after two seconds.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.leo.iswipe.manager.FloatWindowHelper;

/**
 * Toast-like hint shown over the lock screen (lock_screen_toast_layout); like a toast, it takes
 * itself away after a short while.
 */
public class LockScreenToastView extends LinearLayout {
    public boolean mAddInWindowManage;

    public LockScreenToastView(Context context) {
        super(context);
    }

    public LockScreenToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delay starts at attach time, so each new attach shows the hint for a full 2000 ms.
        postDelayed(() -> FloatWindowHelper.getInstance(getContext()).removeLockToast(), 2000L);
    }
}
