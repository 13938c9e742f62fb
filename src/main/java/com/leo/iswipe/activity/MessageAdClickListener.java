/*
 * Handles a click on a notification row in the message center by logging an analytics event. When
 * the item at that position is a MessageRecord, it also fires the record's stored content intent
 * through its IntentSender. Whatever happens during the send, the finally block clears that
 * package's intercepted messages through MessageInterceptManager.
 */
package com.leo.iswipe.activity;

import android.view.View;

import com.leo.iswipe.model.MessageRecord;
import com.leo.iswipe.manager.MessageInterceptManager;
import com.leo.iswipe.sdk.Analytics;
import com.leo.iswipe.util.Logger;

final class MessageAdClickListener implements View.OnClickListener {
    final MessageCenterAdapter adapter;
    final int position;

    MessageAdClickListener(MessageCenterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent(adapter.activity, "message_intercept_page",
                "message_intercept_page_click");
        // Entries that are not MessageRecord instances get only the logged event.
        if (adapter.activity.messages.get(position) instanceof MessageRecord) {
            adapter.activity.messages.get(position);

            // sendIntent can throw IntentSender.SendIntentException when the pending intent is no
            // longer valid; the error is logged and not rethrown.
            try {
                if (((MessageRecord) adapter.activity.messages
                        .get(position)).contentIntent != null) {
                    ((MessageRecord) adapter.activity.messages
                            .get(position)).contentIntent.getIntentSender()
                            .sendIntent(adapter.activity, 0, null, null, null);
                }
            } catch (Exception e) {
                Logger.logError("MessageListView", e.getMessage());
            } finally {
                // This runs even when sending failed or there was no intent, so a tapped message
                // always leads to its package being cleared.
                MessageInterceptManager.getInstance(adapter.activity).clearPackage(adapter.activity.messages.get(position).packageName);
            }
        }
    }
}
