/*
 * Renders a score as a row of star images inside the container inflated from gc_view_star.
 * setPoint clamps the score to 0 to 5, clears the row, and adds full, half and empty stars in that
 * order. Once the container exists, the three counts always sum to five.
 */
package com.leo.game.gamecenter.ui.gamewall.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.leo.game.common.debug.LogEx;
import com.leo.game.common.utils.DisplayUtil;
import com.leo.game.gamecenter.R;

public class StarView extends RelativeLayout {
    private static final int MAX_POINT = 5;

    /**
     * Selectors for the star image kind used by addChildView; they are not points on the rating
     * scale.
     */
    private static final int TAG_SELECTED_STAR = 2;
    private static final int TAG_HALFSELECTED_STAR = 1;
    private static final int TAG_UNSELECTED_STAR = 0;

    private LinearLayout mContainer;

    public StarView(Context context) {
        super(context, null, 0);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates one star image of the given kind and appends it to the container; width and height
     * both come from the same dimension, so each star is square.
     */
    private void addChildView(int tag) {
        ImageView iv = new ImageView(getContext());

        switch (tag) {
            case TAG_SELECTED_STAR:
                iv.setImageResource(R.mipmap.gc_star_selected);
                break;
            case TAG_HALFSELECTED_STAR:
                iv.setImageResource(R.mipmap.gc_star_half_selected);
                break;
            case TAG_UNSELECTED_STAR:
                iv.setImageResource(R.mipmap.gc_star_unselected);
                break;
        }

        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = (int) DisplayUtil.getDimenWithPx(getContext(),
                R.dimen.gc_gamewall_start_item_width);
         int height = (int) DisplayUtil.getDimenWithPx(getContext(),
         R.dimen.gc_gamewall_start_item_width);
        
        LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(width, height);
        iv.setLayoutParams(LP);
        if (mContainer != null) {
            mContainer.addView(iv);
        }
    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void initUI() {
        inflate(getContext(), R.layout.gc_view_star, this);
        mContainer = (LinearLayout) findViewById(R.id.star_container);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUI();
    }

    /**
     * 传入一个浮点数值表示用户评分
     * 
     * @param points 评分，限制在0到5之间
     */
    public void setPoint(double points) {

        LogEx.enter();

        if (points < 0) {
            points = 0;
        }

        if (points > 5) {
            points = 5;
        }

        // Clearing first makes repeated calls replace the row instead of appending to it.
        if (mContainer != null) {
            mContainer.removeAllViews();
        }
        // 整数部分，用户给出的评分值
        int intPart = Double.valueOf(Math.floor(points)).intValue();

        // 小数部分大于0时，用半颗星表示
        int decPart=0 ;
        // The fraction is not rounded, so 4.01 and 4.99 both give four full stars and one half
        // star.
        if(points - intPart > 0){
            decPart = 1;
        }


        // For 3.7, intPart is 3, decPart is 1, and 5 - 3 - 1 = 1 empty star; for 5, it is 5 full
        // stars and no half or empty ones.
        int unselectedStarNum = MAX_POINT - intPart - decPart;
        
        // 先添加完全选中的星
        for (int i = 0; i < intPart; i++) {
            addChildView(TAG_SELECTED_STAR);
        }

        // 接着添加半颗星
        for (int i = 0; i < decPart; i++) {
            addChildView(TAG_HALFSELECTED_STAR);
        }

        // 最后添加未被选中的星
        for (int i = 0; i < unselectedStarNum; i++) {
            addChildView(TAG_UNSELECTED_STAR);

        }
        
        LogEx.leave();
    }
}
