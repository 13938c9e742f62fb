/*
 * Root view of the swipe panel, coordinating the PanelContainer and the slide-up touch view found
 * among its children. Attaching starts the open animation, and onPanelContainerOpened reports
 * readiness to the listener. showCloseAnim fades the view out and removes it from the window
 * manager, and detaching resets both children. mOpeningOrClosing is true from attach until the
 * open ends and from the start of a close until its fade ends.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.view.slidinguppanel.MainSlidingUpPanelLayout;

/**
 * Root of the swipe panel (main_view_holder_layout), shown in the window manager or inside
 * MainActivity. Holds the PanelContainer and the slide-up MainSlidingUpPanelLayout, plays the
 * open and close animations and passes keys and focus to the panel.
 */
public class MainViewHolder extends FrameLayout {
    /**
     * Cleared by a key that only closed the touch view, so MainActivity stays.
     */
    public static boolean mCanCloseMainActivity = true;
    public boolean mAddinWindowManager;
    private PanelContainer mPanelContainer;
    private MainSlidingUpPanelLayout mTouchView;
    private PanelListener mContentLoadedListener;
    /**
     * True only between the end of the open animation and the next detach.
     */
    private boolean mHaveLoadedContent;
    private boolean mOpeningOrClosing;
    /**
     * Guards showCloseAnim so a close already fading is not started again.
     */
    private boolean mClosing;

    public MainViewHolder(Context context) {
        super(context);
    }

    public MainViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by type, not id; if several of one type exist, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PanelContainer) {
                mPanelContainer = (PanelContainer) child;
            } else if (child instanceof MainSlidingUpPanelLayout) {
                mTouchView = (MainSlidingUpPanelLayout) child;
            }
        }
    }

    public PanelContainer getPanelContainer() {
        return mPanelContainer;
    }

    public MainSlidingUpPanelLayout getMainTouchView() {
        return mTouchView;
    }

    public boolean isShowingTouchView() {
        // False when there is no touch view as well as when it is closed.
        return mTouchView != null && mTouchView.isOpen();
    }

    public boolean isHaveLoadedContent() {
        return mHaveLoadedContent;
    }

    public boolean isOpeningOrClosing() {
        return mOpeningOrClosing;
    }

    public void setonContentLoadedListener(PanelListener listener) {
        mContentLoadedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts a new open, so load state is reset.
        mHaveLoadedContent = false;
        mOpeningOrClosing = true;
        // Restores full opacity, since a previous close fade left the view at alpha 0.
        setAlpha(1f);
        // Posted so the open animation starts after the attach pass has finished, not inside it.
        post(new Runnable() {
            @Override
            public void run() {
                if (mPanelContainer != null) {
                    mPanelContainer.showOpenAnim(true);
                }
            }
        });
    }

    /**
     * Called when the open animation has ended: the content is in.
     */
    public void onPanelContainerOpened() {
        mOpeningOrClosing = false;
        mHaveLoadedContent = true;
        if (mContentLoadedListener != null) {
            mContentLoadedListener.onPanelReady();
        }
    }

    public void showCloseAnim() {
        // A second call during the fade returns at once, so removeMainView runs once per close.
        if (mClosing) {
            return;
        }
        mClosing = true;
        mOpeningOrClosing = true;
        // Cancels any running view animation so only the fade below drives alpha and its end
        // action.
        animate().cancel();
        animate().alpha(0f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                mClosing = false;
                mOpeningOrClosing = false;
                FloatWindowHelper.getInstance(getContext()).removeMainView();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHaveLoadedContent = false;
        mOpeningOrClosing = false;
        if (mPanelContainer != null) {
            mPanelContainer.onDetachedWindow();
        }
        if (mTouchView != null) {
            mTouchView.resetValue();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (mPanelContainer != null) {
            mPanelContainer.onWindowFocus(hasWindowFocus);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events go to the panel. In the window manager those events are consumed
        // here; inside an activity they also continue to the normal dispatch.
        if (mPanelContainer != null && event.getAction() == KeyEvent.ACTION_UP) {
            mPanelContainer.onDispatchKeyEvent(this, event);
            if (mAddinWindowManager) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Contacts (1) or common apps (2) changed.
     */
    public void notifyPanelDataChange(int page) {
        if (mPanelContainer != null) {
            mPanelContainer.refillItems(page);
        }
    }

    public void removeTouchViewAdver() {
        if (mTouchView != null) {
            mTouchView.removeAdver();
        }
    }
}
