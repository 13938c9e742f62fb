/*
 * Draws page dots for a ViewPager. setViewPager records the pager and its current page and
 * registers as its page listener, and each page selection stores the new index and redraws. All
 * sizes derive from a 3 dp radius.
 */
package com.leo.iswipe.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class LeoApplistCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public LeoApplistCirclePageIndicator(Context context) {
        this(context, null);
    }

    public LeoApplistCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPage = viewPager.getCurrentItem();
        // Uses the pager's single-listener setter, replacing any page listener set before.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for one dot plus a radius of space above and below: at density 2 the radius
        // is 6 px and the height 24 px plus padding.
        int height = (int) (mRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        // No dots are drawn for a single page or none.
        if (count < 2) {
            return;
        }
        float gap = mRadius * 4;
        // Centres the row: a 300 px width, three pages and a 24 px gap give dots at 126, 150 and
        // 174.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrentPage ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(x + i * gap, y, mRadius, mPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
