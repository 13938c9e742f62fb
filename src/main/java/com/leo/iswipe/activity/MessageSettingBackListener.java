/*
 * Click handler that leaves the message settings screen through the activity's exitToMain method.
 */
package com.leo.iswipe.activity;

import android.view.View;

final class MessageSettingBackListener implements View.OnClickListener {
    final MessageSettingActivity activity;

    MessageSettingBackListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitToMain();
    }
}
