/*
 * Keeps the ongoing quick-switch notification in step with the device's switches. startListening
 * turns it on and refreshes QuickSwitchManager's cached states before the first post. After that
 * every state hook calls update, which reads all states again and rebuilds the whole notification.
 * Nothing is posted while not listening or while the screen is off, and onScreenOn posts the state
 * missed meanwhile. The notification ids used to post and cancel are layout resource ids.
 */
package com.leo.iswipe.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.MessageCenterManager;
import com.leo.iswipe.manager.QuickSwitchManager;
import com.leo.iswipe.receiver.QuickSwitchReceiver;

/**
 * Owns the ongoing quick-switch notification (its buttons broadcast the toggle actions to
 * QuickSwitchReceiver, and each switch shows its state) and the message-intercept notification.
 */
public final class ServiceHelper {
    private static final String CHANNEL_ID = "quick_switch";

    private static ServiceHelper sInstance;

    private final Context context;
    /**
     * True from startListening until stopListening; update posts nothing while it is false.
     */
    private boolean listening;
    /**
     * Set by onScreenOff and cleared by onScreenOn; update posts nothing while it is true.
     */
    private boolean screenOff;

    private ServiceHelper(Context context) {
        // The singleton keeps the application context, not the caller's, so it holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ServiceHelper(context);
        }
        return sInstance;
    }

    /** Shows the switch notification when the setting has it on. */
    public void initialize() {
        if (AppPreferences.getInstance(context).isNotificationSwitchOn()) {
            startListening();
        }
    }

    public void startListening() {
        listening = true;
        // The wifi and rotation states are cached, and nothing has read them yet at start.
        QuickSwitchManager.getInstance(context).refreshStates();
        update();
    }

    public void stopListening() {
        listening = false;
        // Cancels by the same id that update posts under, so the switch notification is removed.
        notificationManager().cancel(R.layout.notification_quick_switch);
    }

    /** Posts the switch notification again with the switches' current states. */
    public void update() {
        if (!listening || screenOff) {
            return;
        }
        QuickSwitchManager switches = QuickSwitchManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_quick_switch);
        // Wifi shows as on only when getWifiStatus equals wifiOpenState, so a null status reads as
        // off.
        bind(views, R.id.switch_wlan, "com.leo.iswipe.toggle_wlan",
                QuickSwitchManager.wifiOpenState.equals(QuickSwitchManager.getWifiStatus()));
        bind(views, R.id.switch_mobiledata, "com.leo.iswipe.toggle_mobiledata", switches.isMobileDataOn());
        // Sound mode 0 is the normal ringer; silent and vibrate show as off.
        bind(views, R.id.switch_sound, "com.leo.iswipe.toggle_sound", switches.getSoundMode() == 0);
        bind(views, R.id.switch_gps, "com.leo.iswipe.toggle_gps", switches.isGpsOn());
        bind(views, R.id.switch_rotation, "com.leo.iswipe.toggle_rotation", QuickSwitchManager.isRotationOn());
        // The settings and message buttons always take the on colour.
        bind(views, R.id.switch_set, "com.leo.iswipe.switch_set", true);
        bind(views, R.id.switch_messages, "com.leo.iswipe.open_message_center", true);
        Notification notification = NotificationBuilder.build(context, null, null, null,
                R.drawable.ic_launcher_notification, CHANNEL_ID);
        notification.contentView = views;
        // Ongoing and no-clear keep the notification from being swiped away or removed by
        // clear-all.
        notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Posting with the same id replaces the previous notification instead of adding another.
        notificationManager().notify(R.layout.notification_quick_switch, notification);
    }

    private void bind(RemoteViews views, int viewId, String action, boolean on) {
        Intent intent = new Intent(action).setClass(context, QuickSwitchReceiver.class);
        // The view id is the request code, so each button gets its own PendingIntent.
        // FLAG_IMMUTABLE is required for PendingIntents from API 31.
        views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, viewId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        views.setTextColor(viewId, context.getResources().getColor(
                on ? R.color.notification_switch_on : R.color.notification_switch_off));
    }

    /**
     * Every change hook just reposts, since update reads each switch afresh.
     */
    public void onWifiChanged() {
        update();
    }

    public void onDataStateChanged() {
        update();
    }

    public void onSoundModeChanged() {
        update();
    }

    public void onLocationChanged() {
        update();
    }

    public void onRotationChanged() {
        update();
    }

    public void notifyWifi() {
        update();
    }

    public void notifyRotation() {
        update();
    }

    /** State changes while the screen is off are shown once it is on again. */
    public void onScreenOff() {
        screenOff = true;
    }

    public void onScreenOn() {
        // The flag must be cleared first, or update would return at once.
        screenOff = false;
        update();
    }

    public void showInterceptNotification() {
        // Showing goes through MessageCenterManager.updateNotification, while hiding cancels the
        // notification_msg_intercept_layout id directly.
        MessageCenterManager.getInstance(context).updateNotification();
    }

    public void hideInterceptNotification() {
        notificationManager().cancel(R.layout.notification_msg_intercept_layout);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
