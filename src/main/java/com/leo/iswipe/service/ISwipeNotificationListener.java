/*
 * Feeds the posted notifications of other apps into the message interception and drops their
 * messages when those apps remove them. The connection callbacks hand this service to
 * NotificationHelper, which needs it to cancel notifications, and clear it on disconnect so
 * nothing calls a disconnected listener.
 */
package com.leo.iswipe.service;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.leo.iswipe.manager.MessageCenterManager;
import com.leo.iswipe.manager.MessageInterceptManager;
import com.leo.iswipe.model.MessageRecord;

import java.util.List;

/**
 * Hands the notifications that apps post and remove to the message interception.
 */
public class ISwipeNotificationListener extends NotificationListenerService {

    @Override
    public void onListenerConnected() {
        NotificationHelper.getInstance().setListener(this);
    }

    @Override
    public void onListenerDisconnected() {
        NotificationHelper.getInstance().setListener(null);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The app's own notifications are never turned into messages.
        if (getPackageName().equals(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        // Since API 24 the builder makes the content view only when it is shown; the message keeps
        // the view the status bar would show.
        if (notification.contentView == null) {
            notification.contentView = Notification.Builder.recoverBuilder(this, notification).createContentView();
        }
        // The message is built after the content view is filled in, so it sees that view.
        MessageRecord record = (MessageRecord) MessageCenterManager.getInstance(this).buildMessage(sbn);
        MessageInterceptManager.getInstance(this).addMessage(record);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap, int reason) {
        // The listener's own cancel takes an intercepted message off the status bar: it stays in
        // the message centre.
        if (reason == REASON_LISTENER_CANCEL) {
            return;
        }
        MessageInterceptManager manager = MessageInterceptManager.getInstance(this);
        // Messages are kept per package; a package with no messages has no list.
        List messages = (List) manager.getMessageMap().get(sbn.getPackageName());
        if (messages == null) {
            return;
        }
        // Iterates over a copy, since removeMessage may change the list being walked; every
        // message of that package with the same id is removed.
        for (Object message : messages.toArray()) {
            if (message instanceof MessageRecord && ((MessageRecord) message).id == sbn.getId()) {
                manager.removeMessage((MessageRecord) message);
            }
        }
    }
}
