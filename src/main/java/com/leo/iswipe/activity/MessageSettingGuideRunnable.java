/*
 * Task that shows the open-notification guide in a floating window through FloatWindowHelper,
 * passing the message settings activity as the context to getInstance.
 */
package com.leo.iswipe.activity;

import com.leo.iswipe.manager.FloatWindowHelper;
import com.leo.iswipe.manager.GuideType;

final class MessageSettingGuideRunnable implements Runnable {
    final MessageSettingActivity activity;

    MessageSettingGuideRunnable(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FloatWindowHelper.getInstance(activity).showWindow(
                GuideType.OPEN_NOTIFICATION_GUIDE);
    }
}
