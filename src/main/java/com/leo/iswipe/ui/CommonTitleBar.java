/*
 * Builds the settings title bar in code rather than from a layout, as three children in a
 * horizontal row. The back button and the option image start hidden: the back button appears only
 * once a click listener is given, and the image only when a caller sets its visibility.
 */
package com.leo.iswipe.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.iswipe.R;

/**
 * Title bar of the settings screens: a back button, the title and an optional image button.
 */
public class CommonTitleBar extends LinearLayout {
    private final TextView mBackView;
    private final TextView mTitleView;
    private final ImageView mOptionImage;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding of 12 dp in pixels; at density 3 this is 36 px, truncated toward zero.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mBackView = new TextView(context);
        mBackView.setText("<");
        mBackView.setTextSize(20);
        mBackView.setTextColor(Color.WHITE);
        mBackView.setPadding(pad, pad, pad, pad);
        mBackView.setVisibility(GONE);
        addView(mBackView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 makes the title fill the space the two buttons leave.
        addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mOptionImage = new ImageView(context);
        // The fixed id lets callers find the image through findViewById.
        mOptionImage.setId(R.id.tv_option_image);
        mOptionImage.setPadding(pad, pad, pad, pad);
        mOptionImage.setVisibility(GONE);
        addView(mOptionImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(int resId) {
        mTitleView.setText(resId);
    }

    public void setBackViewListener(OnClickListener listener) {
        // Giving a listener always makes the back button visible.
        mBackView.setVisibility(VISIBLE);
        mBackView.setOnClickListener(listener);
    }

    /**
     * Shows the back button, which finishes the hosting activity.
     */
    public void openBackView() {
        setBackViewListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside an activity context the back button does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setOptionImage(int resId) {
        mOptionImage.setImageResource(resId);
    }

    /**
     * Callers must show the image themselves; setting its drawable or listener leaves it hidden.
     */
    public void setOptionImageVisibility(int visibility) {
        mOptionImage.setVisibility(visibility);
    }

    public void setOptionListener(OnClickListener listener) {
        mOptionImage.setOnClickListener(listener);
    }
}
