/*
 * ViewPager subclass with only the two standard constructors; all paging behaviour comes from
 * ViewPager.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the first-run guide pages.
 */
public class LeoViewPager extends ViewPager {
    public LeoViewPager(Context context) {
        super(context);
    }

    public LeoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
