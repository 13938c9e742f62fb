/*
 * Click listener that forwards each click, with its view, straight to the wrapped listener and
 * adds nothing of its own.
 */
package com.leo.iswipe.manager;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {
    final FloatWindowHelper manager;
    final View.OnClickListener listener;

    ClickDelegate(FloatWindowHelper helper, View.OnClickListener clickListener) {
        manager = helper;
        listener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
