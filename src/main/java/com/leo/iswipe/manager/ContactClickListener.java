/*
 * Opens the conversation behind a tapped new-message bubble. It removes the bubble, closes the
 * main panel if it is showing, asks MessageCenterManager to open the item's conversationId and
 * logs a bubble_click event.
 */
package com.leo.iswipe.manager;

import android.view.View;

import com.leo.iswipe.model.SmsMessage;
import com.leo.iswipe.sdk.Analytics;

final class ContactClickListener
    implements android.view.View.OnClickListener
{
    final SmsMessage item;
    final FloatWindowHelper owner;

    ContactClickListener(FloatWindowHelper floatwindowhelper, SmsMessage conversationitem)
    {
        owner = floatwindowhelper;
        item = conversationitem;
    }

    @Override
    public final void onClick(View view)
    {
        // The bubble goes first, so it is gone even if opening the conversation fails.
        owner.removeMessagePop();
        if (owner.isMainShowing())
        {
            owner.closePanel();
        }
        MessageCenterManager.getInstance(owner.context).openConversation(item.conversationId);
        Analytics.logEvent(owner.context, "new message", "bubble_click");
    }
}
