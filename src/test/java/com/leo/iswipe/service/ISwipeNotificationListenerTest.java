/*
 * Checks that a notification posted by an intercepted app is stored and shows up in
 * MessageCenterActivity. The test installs a chat app and lists this listener in the secure
 * setting. It posts a built StatusBarNotification directly to a created listener service, then
 * opens the activity, waits for its list to fill, and searches the rows' views for the content
 * text.
 */
package com.leo.iswipe.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.activity.MessageCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ISwipeNotificationListenerTest {
    private static final String CHAT = "com.example.chat";

    /** Message rows show the notification's own content view. */
    private static boolean showsText(View view, String text) {
        // Walks the view tree depth-first and stops at the first TextView whose text matches
        // exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aPostedNotificationOfAnInterceptedAppShowsInTheMessageCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApps.install(app, CHAT, "Chat");
        // Notification access granted: the intercept switch reads as on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, ISwipeNotificationListener.class).flattenToString());

        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(R.drawable.icon_intercept)
                .setContentTitle("Alice")
                .setContentText("Lunch at noon?")
                .build();
        // The package and the op package are both the chat app, with id 7 and no tag. The
        // notification is posted under this process's uid and user and timed now.
        StatusBarNotification sbn = new StatusBarNotification(CHAT, CHAT, 7, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        // onNotificationPosted is called directly rather than through the system; the looper is
        // then idled so work it posts runs.
        Robolectric.buildService(ISwipeNotificationListener.class).create().get().onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();

        MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The list is loaded off the main thread.
        for (int i = 0; i < 40 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getCount() > 0);
        boolean shown = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no convertView builds each row afresh; the test passes if any row shows
            // the text.
            shown |= showsText(list.getAdapter().getView(i, null, list), "Lunch at noon?");
        }
        assertTrue(shown);
        // With messages present, the empty page is set invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_empty_page).getVisibility());
    }
}
