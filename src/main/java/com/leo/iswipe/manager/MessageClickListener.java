/*
 * Dials the number behind a tapped call bubble. It removes the bubble, closes the main panel if it
 * is showing, asks MessageCenterManager to dial the item's phoneNumber and logs a bubble_click
 * event.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.model.CallMessage;
import com.leo.iswipe.sdk.Analytics;

final class MessageClickListener
    implements android.view.View.OnClickListener
{
    final CallMessage item;
    final FloatWindowHelper owner;

    MessageClickListener(FloatWindowHelper floatwindowhelper, CallMessage callrecord)
    {
        owner = floatwindowhelper;
        item = callrecord;
    }

    @Override
    public final void onClick(View view)
    {
        owner.removeMessagePop();
        if (owner.isMainShowing())
        {
            owner.closePanel();
        }
        // This runs after the panel has closed, so the dialer is not launched under the open
        // panel.
        MessageCenterManager.getInstance(owner.context).dialNumber(item.phoneNumber);
        Analytics.logEvent(owner.context, "new message", "bubble_click");
    }
}
