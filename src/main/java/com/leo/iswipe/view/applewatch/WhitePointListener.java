package com.leo.iswipe.view.applewatch;

/**
 * Callbacks for the white dot's press down, single tap and long press, fired by its touch and
 * gesture listeners.
 */
public interface WhitePointListener {
    void onPressDown();

    void onSingleTap();

    void onLongPress();
}
