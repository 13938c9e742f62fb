/*
 * Routes every touch on an AreaView to that view's gesture detector.
 */
package com.leo.iswipe.manager;

import android.view.MotionEvent;
import android.view.View;

import com.leo.iswipe.view.applewatch.AreaView;

/**
 * 类摘要: 将触摸事件交给区域视图的手势检测器处理
 */
final class AreaTouchListener implements View.OnTouchListener {
    final FloatWindowHelper owner;

    AreaTouchListener(final FloatWindowHelper helper) {
        this.owner = helper;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        ((AreaView) v).getLeoGestureDetector().onTouchEvent(event);
        // Returning true consumes the event, so the view's own onTouchEvent never runs for it.
        return true;
    }
}
