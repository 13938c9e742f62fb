/*
 * List item callback that deletes the clicked entry: it casts the activity's messages entry at
 * that position to MessageInfo and passes it to deleteMessage.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.model.MessageInfo;
import com.leo.iswipe.ui.ItemClickCallback;

final class MessageCenterItemClickListener implements ItemClickCallback {
    final MessageCenterActivity activity;

    MessageCenterItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        MessageCenterActivity.deleteMessage(activity, (MessageInfo) activity.messages.get(position));
    }
}
