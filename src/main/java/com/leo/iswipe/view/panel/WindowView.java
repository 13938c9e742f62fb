/*
 * Overlay window root that turns BACK or HOME key-up and outside touches into a call to its
 * PanelListener's close.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.leo.iswipe.manager.GuideType;

/**
 * Base of the overlay guide windows: BACK, HOME or a touch outside the window closes it through
 * its PanelListener.
 */
public class WindowView extends RelativeLayout {
    /**
     * Which guide this window shows; not read in this class.
     */
    public GuideType windowFlag;
    /** Set when the user accepted the guide; read when the window is removed. */
    public boolean isSelected;
    private PanelListener mWindowViewEvent;

    public WindowView(Context context) {
        super(context);
    }

    public WindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWindowViewEvent(PanelListener event) {
        mWindowViewEvent = event;
    }

    /**
     * Returns whether a listener handled the close, so events pass on normally when none is set.
     */
    private boolean close() {
        if (mWindowViewEvent == null) {
            return false;
        }
        mWindowViewEvent.close();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only key-up counts, so one press closes once. Key-down events and other keys continue to
        // the normal dispatch.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && event.getAction() == KeyEvent.ACTION_UP && close()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && close()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
