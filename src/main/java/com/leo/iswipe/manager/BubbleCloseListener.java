/*
 * Handles a tap on the close control of a new-message bubble. It counts the close, may show a
 * disturb dialog once enough closes have built up, then swaps the bubble for the white float and
 * logs the event.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.sdk.Analytics;

final class BubbleCloseListener
    implements android.view.View.OnClickListener
{
    final FloatWindowHelper owner;
    AppPreferences          settings;

    BubbleCloseListener(FloatWindowHelper floatwindowhelper)
    {
        owner = floatwindowhelper;
        // The preferences object is fetched once here, so every later click reads and writes
        // through this same instance.
        settings = AppPreferences.getInstance(owner.context);
    }

    @Override
    public final void onClick(View view)
    {
        settings.increaseMessagePopDisturbCancelTimes();
        // The count is increased before it is read, so the close that reaches the limit triggers
        // the dialog itself. For example, a stored 5 becomes 6, and with fewer than 2 tips already
        // shown, showDisturbDialog runs.
        int i = settings.getMessagePopDisturbCancelTimes();
        if (settings.getMessagePopDisturbTipTimes() < 2 && i >= 6)
        {
            owner.showDisturbDialog();
        }
        // The bubble is removed and the float shown whether or not the dialog appeared.
        owner.removeMessagePop();
        owner.showWhiteFloatGrass();
        Analytics.logEvent(owner.context, "new message", "bubble_close");
    }
}
