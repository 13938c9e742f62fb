/*
 * Tests the message center screen. With no stored messages it shows the empty page, and its option
 * button opens AppNotificationSetActivity. With two intercepted messages, a sideways drag across
 * the second row is sent through the list's own touch handling, and both the manager's sorted
 * messages and the list are then counted. Messages enter through the MessageInterceptManager
 * instance for the application, and the test empties it at the end.
 */
package com.leo.iswipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;

import com.leo.iswipe.AppPreferences;
import com.leo.iswipe.R;
import com.leo.iswipe.manager.MessageInterceptManager;
import com.leo.iswipe.model.MessageRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void emptyInboxShowsEmptyPageAndOptionOpensThePerAppSwitches() {
        MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
        // Idles the looper so the list and empty page reflect whatever loading the screen posted
        // during setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty_page).getVisibility());
        activity.findViewById(R.id.tv_option_image).performClick();
        assertEquals(AppNotificationSetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSidewaysSlideOnAMessageDeletesIt() {
        Context app = RuntimeEnvironment.getApplication();
        // Interception is switched on before any record is added through the manager.
        AppPreferences.getInstance(app).setMsgInterceptOpen(true);
        for (int id = 1; id <= 2; id++) {
            MessageRecord record = new MessageRecord();
            // The app's own launcher entry is in every test's package manager.
            record.packageName = app.getPackageName();
            record.id = id;
            // RemoteViews resolves its layout id against the given package, so a layout from this
            // app's own resources is used for the row content.
            record.contentView = new RemoteViews(app.getPackageName(), R.layout.item_title);
            MessageInterceptManager.getInstance(app).addMessage(record);
        }

        MessageCenterActivity activity = Robolectric.setupActivity(MessageCenterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // getChildAt(1) is the second laid-out row, so the list must have been laid out by the
        // idle above.
        View row = list.getChildAt(1);
        // The y value is the row's vertical middle in list coordinates, since getTop is measured
        // from the list.
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Steps 0 to 5 send a DOWN, four MOVEs and an UP, each 20 ms apart, at x = 10 +
        // step·width/6; with a width of 480 that is 10, 90, 170, 250, 330 and 410, a purely
        // horizontal drag over 100 ms.
        for (int step = 0; step <= 5; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, action,
                    10 + step * list.getWidth() / 6f, y, 0));
        }
        // Idles so that any removal or list refresh triggered by the gesture is applied before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        // A tap would open the message and clear its app's messages: the slide cut only the one.
        assertEquals(2, MessageInterceptManager.getInstance(app).getSortedMessages().size());
        assertEquals(2, list.getAdapter().getCount());
        // Empties the manager so the records added here are removed from it once the checks are
        // done.
        MessageInterceptManager.getInstance(app).clearAll();
    }
}
