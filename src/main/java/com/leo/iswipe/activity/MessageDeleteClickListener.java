/*
 * Click handler for a header's delete button that logs the position and list size. It then opens
 * the activity's popup menu, anchored on the iv_delete view of the header row it was created with.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.R;
import com.leo.iswipe.util.Logger;

final class MessageDeleteClickListener implements View.OnClickListener {
    final MessageCenterAdapter adapter;
    final int position;
    final View view;

    MessageDeleteClickListener(MessageCenterAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Logger.logInfo(
                "MessageListView", "---position--" + position
                        + "--size--"
                        + adapter.activity.messages.size());
        // The anchor is the stored row's button, not the clicked view v, and the position is the
        // one captured when that row was built.
        MessageCenterActivity.showPopupMenu(adapter.activity, view.findViewById(R.id.iv_delete), position);
    }
}
