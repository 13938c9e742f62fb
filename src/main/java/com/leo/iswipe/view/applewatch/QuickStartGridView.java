/*
 * A GridView that measures with a very large AT_MOST height, so it reports the full height of all
 * its rows instead of limiting itself to a bounded height.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class QuickStartGridView extends GridView {
    private float moveX = 0;
    private float moveY = 0;;

    public QuickStartGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不限制高度，让GridView完整展开所有项目
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        // Shifting Integer.MAX_VALUE right by two keeps the size within the bits a MeasureSpec
        // reserves for size, leaving the top two bits for the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
