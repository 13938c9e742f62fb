/*
 * Row spacing for the panel's RecyclerViews: each item gets the panel_item_padding dimension as
 * left padding and nothing on the other sides.
 */
package com.leo.iswipe.view.panel;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.leo.iswipe.R;

/**
 * Puts panel_item_padding before each panel item, the offset expandItems counts on.
 */
class ContactItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPadding;

    ContactItemDecoration(Context context) {
        // The dimension is read once as a float and truncated to whole pixels.
        mPadding = (int) context.getResources().getDimension(R.dimen.panel_item_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mPadding, 0, 0, 0);
    }
}
