/*
 * Popup-window dismiss callback that clears the activity's popup-showing state through
 * MessageCenterActivity.clearPopupShowing, whatever caused the dismissal.
 */
package com.leo.iswipe.activity;

import android.widget.PopupWindow;

final class MessageCenterDismissCallback implements PopupWindow.OnDismissListener {
    final MessageCenterActivity activity;

    MessageCenterDismissCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        MessageCenterActivity.clearPopupShowing(activity);
    }
}
