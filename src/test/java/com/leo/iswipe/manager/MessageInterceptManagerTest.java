/*
 * Checks the store that intercepted notifications feed. Messages are grouped by package under a
 * header row, with the newest package first and the newest message first inside each group. The
 * store can be cleared for one package or all at once. The tests also check that nothing is kept
 * while interception is off. They check that the unread count reaches the floating dot's badge
 * until the message centre opens or interception is switched off in settings.
 */
package com.leo.iswipe.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.TestApps;
import com.leo.iswipe.activity.MessageCenterActivity;
import com.leo.iswipe.activity.MessageSettingActivity;
import com.leo.iswipe.engine.AppLoadEngine;
import com.leo.iswipe.model.MessageInfo;
import com.leo.iswipe.model.MessageRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageInterceptManagerTest {
    private Context context;
    private MessageInterceptManager manager;

    @Before
    public void setUp() throws Exception {
        // Both singletons are reset so the manager starts empty and the app list includes the two
        // packages registered below.
        TestApps.resetSingletons(MessageInterceptManager.class, AppLoadEngine.class);
        context = RuntimeEnvironment.getApplication();
        TestApps.register(context, "com.whatsapp", null);
        TestApps.register(context, "com.tencent.mm", null);
        manager = MessageInterceptManager.getInstance(context);
        AppPreferences.getInstance(context).setMsgInterceptOpen(true);
    }

    /**
     * The title joins package and id, so each message can be told apart by title in the sorted
     * list.
     */
    private static MessageRecord record(String pkg, int id, long time) {
        MessageRecord record = new MessageRecord();
        record.packageName = pkg;
        record.id = id;
        record.time = time;
        record.title = pkg + id;
        record.content = "text " + id;
        return record;
    }

    /**
     * Header rows have a package name starting with "Head_" and are keyed by that name; message
     * rows are keyed by their title.
     */
    private static String key(Object o) {
        MessageInfo info = (MessageInfo) o;
        return info.packageName.startsWith("Head_") ? info.packageName : info.title;
    }

    @Test
    public void messagesAreGroupedNewestFirstAndCleared() {
        manager.addMessage(record("com.whatsapp", 1, 1000L));
        manager.addMessage(record("com.tencent.mm", 2, 2000L));
        manager.addMessage(record("com.whatsapp", 3, 3000L));
        // The same id again replaces the message instead of adding one.
        manager.addMessage(record("com.whatsapp", 1, 1500L));

        // Traced: whatsapp holds id 3 at 3000 and id 1, replaced at 1500, while mm holds id 2 at
        // 2000. Since 3000 is later than 2000, the whatsapp group comes first, 3 before 1. That
        // gives two headers plus three messages, 5 rows.
        List sorted = manager.getSortedMessages();
        assertEquals(5, sorted.size());
        assertEquals("Head_com.whatsapp", key(sorted.get(0)));
        assertEquals("com.whatsapp3", key(sorted.get(1)));
        assertEquals("com.whatsapp1", key(sorted.get(2)));
        assertEquals("Head_com.tencent.mm", key(sorted.get(3)));
        assertEquals("com.tencent.mm2", key(sorted.get(4)));

        // Clearing one package drops its header and its messages, leaving only the other package.
        manager.clearPackage("com.whatsapp");
        assertEquals(Arrays.asList("com.tencent.mm"), manager.getSortedPackages());
        manager.clearAll();
        assertTrue(manager.getSortedMessages().isEmpty());
    }

    @Test
    public void withTheSwitchOffNotificationsAreLeftAlone() {
        AppPreferences.getInstance(context).setMsgInterceptOpen(false);
        // With the switch off, addMessage keeps nothing, so the list stays empty.
        manager.addMessage(record("com.whatsapp", 1, 1000L));
        assertTrue(manager.getSortedMessages().isEmpty());
    }

    @Test
    public void interceptedMessagesShowOnTheDotsBadgeUntilTheMessageCentreOpens() {
        FloatWindowHelper helper = FloatWindowHelper.getInstance(context);
        // The white dot window has to be shown for the badge to exist. Idling runs the posted
        // badge update, which shows the count of the two messages.
        helper.showWindow(GuideType.WHITE_DOT);
        manager.addMessage(record("com.whatsapp", 1, 1000L));
        manager.addMessage(record("com.tencent.mm", 2, 2000L));
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = (TextView) helper.whiteFloatView.findViewById(R.id.message_count_tv);
        assertEquals("2", badge.getText().toString());
        assertTrue(QuickGestureManager.getInstance(context).hasUnreadMessage);

        // Creating and resuming the message centre hides the badge, clears the unread flag and
        // resets the stored count to 0.
        ActivityController<MessageCenterActivity> centre =
                Robolectric.buildActivity(MessageCenterActivity.class).create().resume();
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(QuickGestureManager.getInstance(context).hasUnreadMessage);
        assertEquals(0, AppPreferences.getInstance(context).getUnreadMessageCount());

        // Switching interception off drops the messages and the badge with them.
        centre.pause().stop();
        // A new message after the centre has stopped shows the badge again.
        manager.addMessage(record("com.whatsapp", 3, 3000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        // This app's listener service is marked as enabled in secure settings, so the settings
        // screen finds the permission already given. The click on its switch row then turns
        // interception off, which hides the badge and zeroes the count.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/.service.ISwipeNotificationListener");
        MessageSettingActivity settings = Robolectric.setupActivity(MessageSettingActivity.class);
        settings.findViewById(R.id.layout_open_msg_intercept).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, AppPreferences.getInstance(context).getUnreadMessageCount());
    }
}
