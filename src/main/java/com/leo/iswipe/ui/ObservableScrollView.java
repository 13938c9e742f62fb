/*
 * Behaves exactly as ScrollView: both constructors only pass through, and no scroll callbacks are
 * added.
 */
package com.leo.iswipe.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll container of the swipe settings screen.
 */
public class ObservableScrollView extends ScrollView {
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
