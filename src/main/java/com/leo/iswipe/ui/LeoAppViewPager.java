/*
 * Adds no behaviour to ViewPager: both constructors only pass through, so it acts exactly like the
 * support pager.
 */
package com.leo.iswipe.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the app grid pages.
 */
public class LeoAppViewPager extends ViewPager {
    public LeoAppViewPager(Context context) {
        super(context);
    }

    public LeoAppViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
