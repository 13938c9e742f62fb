package com.leo.iswipe.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The message list: a tap on a row goes to the ItemClickCallback with the row's position, unless
 * the adapter (an ItemSelectableCallback) says the row is not selectable.
 */
public class NewSlideCutListView extends ListView {
    public NewSlideCutListView(Context context) {
        super(context);
    }

    public NewSlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoveListener(final ItemClickCallback callback) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getAdapter() instanceof ItemSelectableCallback
                        && !((ItemSelectableCallback) getAdapter()).isSelectable(position)) {
                    return;
                }
                callback.onItemClick(position);
            }
        });
    }
}
