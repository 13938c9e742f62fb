/*
 * Fires a notification's PendingIntent when its bubble is tapped. On success it closes the panel
 * and logs a bubble_click event, and in every case it removes the bubble.
 */
package com.leo.iswipe.manager;

import android.app.PendingIntent;
import android.view.View;

import com.leo.iswipe.sdk.Analytics;

final class PendingIntentClickListener
    implements android.view.View.OnClickListener
{
    final PendingIntent      intent;
    final FloatWindowHelper  owner;

    PendingIntentClickListener(FloatWindowHelper floatwindowhelper, PendingIntent pendingintent)
    {
        owner = floatwindowhelper;
        intent = pendingintent;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            // If send throws, for example because the intent was cancelled, the panel close and
            // the analytics call are skipped.
            intent.send();
            if (owner.isMainShowing())
            {
                owner.closePanel();
            }
            Analytics.logEvent(owner.context, "new message", "bubble_click");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Outside the try block, the bubble is removed whether or not sending succeeded.
        owner.removeMessagePop();
    }
}
