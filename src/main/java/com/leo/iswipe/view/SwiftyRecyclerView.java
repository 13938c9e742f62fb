/*
 * A RecyclerView that adds nothing: each of its three constructors only passes its arguments to
 * the matching RecyclerView constructor.
 */
package com.leo.iswipe.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SwiftyRecyclerView extends RecyclerView
{

    public SwiftyRecyclerView(Context context)
    {
        super(context);
    }

    public SwiftyRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SwiftyRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

}
