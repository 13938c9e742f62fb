package com.leo.iswipe.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Toast-like hint shown over the lock screen (lock_screen_toast_layout).
 */
public class LockScreenToastView extends LinearLayout {
    public boolean mAddInWindowManage;

    public LockScreenToastView(Context context) {
        super(context);
    }

    public LockScreenToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
