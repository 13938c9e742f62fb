/*
 * Keeps an app icon's selection mark and, through the two-argument setter, the app's recommended
 * field in step, so the model records the same choice the icon shows; the one-argument setter
 * changes only the mark.
 */
package com.leo.iswipe.view.applewatch;

import android.content.Context;
import android.util.AttributeSet;

import com.leo.iswipe.model.AppInfo2;
import com.leo.iswipe.view.AppItemImageView;

/**
 * App icon of the free-disturb picker; the selection mark shows the app as picked.
 */
public class FilterAppImageView extends AppItemImageView {
    private int mFlag;

    public FilterAppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picker mode (FreeDisturbDialog.flagMode) this icon is shown in.
     */
    public void makeFlag(int flag) {
        mFlag = flag;
    }

    public void setDefaultRecommendApp(boolean selected) {
        setMarkable(selected);
    }

    public void setDefaultRecommendApp(AppInfo2 app, boolean selected) {
        app.recommended = selected;
        setMarkable(selected);
    }
}
