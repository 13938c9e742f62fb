package com.leo.iswipe.view.applewatch;

import android.graphics.Canvas;
import android.view.View;

/**
 * Implemented by drawers that paint on top of a parent view's canvas.
 */
public interface OverlayDrawer {

    /**
     * Draws the overlay onto the parent view.
     * 
     * @param canvas The canvas to draw on.
     * @param parent The parent view.
     */
    void drawOverlay(Canvas canvas, View parent);
}
