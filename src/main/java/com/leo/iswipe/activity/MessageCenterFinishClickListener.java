/*
 * Click handler that finishes the message-center activity it was created with.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class MessageCenterFinishClickListener implements View.OnClickListener {
    final MessageCenterActivity activity;

    MessageCenterFinishClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
