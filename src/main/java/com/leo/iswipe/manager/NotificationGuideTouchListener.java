/*
 * Serves as both the guide's touch listener and its PanelListener, and both paths call
 * removeNotificationGuide on the helper.
 */
package com.leo.iswipe.manager;

import android.view.MotionEvent;
import android.view.View;

import com.leo.iswipe.view.panel.PanelListener;

/**
 * A touch on the notification-permission guide, or its close, dismisses it.
 */
final class NotificationGuideTouchListener implements View.OnTouchListener, PanelListener {
    final FloatWindowHelper manager;

    NotificationGuideTouchListener(FloatWindowHelper helper) {
        manager = helper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            manager.removeNotificationGuide();
        }
        // Every event is consumed, ACTION_DOWN included, which is what lets the later ACTION_UP
        // reach this listener.
        return true;
    }

    @Override
    public final void close() {
        manager.removeNotificationGuide();
    }
}
